/*
 * Builds the data for initial-consonant lookup in two stages, picked by the first command-line
 * argument. Types 1–3 read every file in an input directory: plain text lines, tagged blocks of
 * DQDOC files, or the fourth tab-separated column of log lines. For each Hangul keyword of two or
 * more characters, the first character of each syllable's ConsonantsHandler.getKeyStroke result
 * forms a key, and the distinct keywords for that key are collected in one shared map, which is
 * then written as a tab-separated text file. Type 4 reads such a text file into an
 * InitialDictionary and serializes it as initial.dic in the output directory.
 */
package com.seldatix.queryConvert.initial;

import com.seldatix.ir.core.index.extractor.TermExtractor;
import com.seldatix.ir.core.index.extractor.WhiteSpaceExtractor;
import com.seldatix.ir.core.index.extractor.korean.KoreanExtractorNoun;
import com.seldatix.ir.util.common.StringTokenizer;
import com.seldatix.ir.util.common.vector.CharVector;
import com.seldatix.queryConvert.spellcorrect.consonant.ConsonantsHandler;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 초성입력을 위한 사전화일 생성기
 */
public class InitialDicMaker {
	
	/**
	 * Usage text filled once by the static block below; main prints it whenever the arguments are
	 * rejected.
	 */
	public static StringBuffer help = new StringBuffer();
	
	static final String initialFile = "initial.dic";
	private final String inputDir;
	private final String outputFile;
	private final String encoding;
	private final String dqTag;
	/**
	 * Maps each initial key to its keywords joined by commas. The training methods fill it, and
	 * write dumps it; only types 1–3 use it.
	 */
	private final HashMap<String, String> initial;
	/**
	 * Left null when extractorType is not 1 or 2. main allows that only for types 3 and 4, and
	 * neither of those calls trainUsingExtractor.
	 */
	private final TermExtractor extractor;
	
	static {
		help
		.append("InitialDicMaker : Make initial dictionary for QueryConvert. \n");
		help
		.append("[Type] [InputDir(InputFile)] [OutputDir(OutPutFile)] [Encoding] [ExtractorType] [TAG]\n");
		help.append("Type : 1,2,3,4\n");
		help.append("\t1 - Plain Text Files => Initial Text file\t\t([keywordInitial]\\t[correctKeywords,])\n");
		help.append("\t2 - DQDOC Files => Initial Text file\t\t\t([keywordInitial]\\t[correctKeywords,])\n");
		help.append("\t3 - Mariner3 Full log files => Initial Text file\t([keywordInitial]\\t[correctKeywords,])\n");
		help.append("\t4 - Initial Text file ([keyword]\\t[correctKeywords,]) => initial.dic");
		help
		.append("InputDir(InputFile) : Directory of input files in. (type 1-3) / Filename of input Initial Text File (type 4)");
		help
		.append("OutputDir(OutPutFile) : FileName of Output Initial Text File (type 1-3) / Directory of initial.dic (type 4)\n");
		help
		.append("Encoding : Encoding of input and output files.\n");
		help
		.append("ExtractorType : Type of Keyword Extractor (type 1,2)\n");
		help
		.append("\t1 - KoreanExtractorNoun \n");
		help
		.append("\t2 - WhiteSpaceExtractor \n");
		help
		.append("TAG : TAG of Field in DQDOC (type 2) \n");
		
	}
	
	public InitialDicMaker(String inputDir, String outputfile, String encoding,
			String dqTag, int extractorType) {
		this.inputDir = inputDir;
		this.outputFile = outputfile;
		this.encoding = encoding;
		this.dqTag = dqTag;
		this.initial = new HashMap<String, String>();
		if(extractorType == 1)
			this.extractor = new KoreanExtractorNoun();
		else if(extractorType == 2)
			this.extractor = new WhiteSpaceExtractor();
		else
			this.extractor = null;
	}
	
	private void makeInitialTxt(int type) throws IOException {
		File dir = new File(inputDir);
		// If the path is not a directory, the JVM exits with status 0 and nothing is written.
		if (!dir.isDirectory()) {
			System.out.println("InputDir must be a name of directory.");
			System.exit(0);
		}
		System.out.println("[InitialDicMaker] Make initial text from Input. ");
		// Every entry is trained into the same map in listFiles order, so keywords from all files
		// merge under shared keys.
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			System.out.println("Training. [file=" + files[i] + "] (" + (i + 1)
					+ "/" + files.length + ")");
			switch (type) {
			case 1:
				runTrainUsingText(files[i], encoding);
				break;
			case 2:
				runTrainUsingDQDOC(files[i], dqTag, encoding);
				break;
			case 3:
				runTrainUsingLog(files[i], encoding);
				break;
			default:
				break;
			}
		}
		// The map is written once, after all files are read, so the output holds the merged
		// result.
		write(outputFile, encoding, initial);
	}
	
	/**
	 * Feeds each line of the file to the extractor. A read or encoding error is printed and ends
	 * this file only; makeInitialTxt goes on with the next file.
	 */
	private void runTrainUsingText(File file, String encoding) {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(
					file), encoding));
			String line = null;
			while ((line = br.readLine()) != null) {
				trainUsingExtractor(line);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Trains only the lines between a line equal, ignoring case, to "(" + tag and one equal to ")"
	 * + tag, with the marker lines left out. For tag "body", the lines "(BODY", "x", ")body" train
	 * just "x". A block with no closing marker runs to the end of the file.
	 */
	private void runTrainUsingDQDOC(File file, String tag,
			String encoding) {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(
					file), encoding));
			String line = null;
			while ((line = br.readLine()) != null) {
				if (line.equalsIgnoreCase("(" + tag)) {
					line = br.readLine();
					while (line != null && !line.equalsIgnoreCase(")" + tag)) {
						trainUsingExtractor(line);
						line = br.readLine();
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Runs the extractor over one line. Each term longer than one character whose characters all
	 * lie in 0xAC00–0xD7AF gets a key made of one character per syllable and is added to the map
	 * under that key. Terms with any other character are dropped.
	 */
	private void trainUsingExtractor(String input) {
		
		CharVector result = new CharVector();
		try {
			extractor.setInput(input.toCharArray());
			String initialWord = "";
			String keyword = "";
			boolean isHangul = true;

			while (extractor.next(result)) {
				if(result.length > 1) {
					// Reset for each term, because the loop below may break out partway through
					// the previous term.
					initialWord = "";
					isHangul = true;
					keyword = result.toString();
					for(int i = 0 ; i < keyword.length() ; i++) {
						int intCh = keyword.charAt(i);
						if( intCh < 0xAC00 || 0xD7AF < intCh ) {
							isHangul = false;
							break;
						}
						initialWord += String.valueOf(ConsonantsHandler.getKeyStroke(keyword.charAt(i))).charAt(0);
					}
					if(isHangul) {
						// The duplicate test is String.contains on the stored comma-joined value,
						// so it matches substrings as well as whole entries.
						if(!initial.containsKey(initialWord) || !initial.get(initialWord).contains(keyword)) {
							// A key that holds "a" and then receives a new keyword "b" becomes
							// "a,b". A key that is absent starts with the keyword alone.
							initial.put(initialWord, initial.containsKey(initialWord) ? initial.get(initialWord) + "," + keyword : keyword);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including one from a null extractor, is printed and stops processing
			// of this line only.
			e.printStackTrace();
		}
	}

	/**
	 * Takes the keyword from the fourth tab-separated field of each log line as a whole, with no
	 * extractor. The same Hangul check and key building as in trainUsingExtractor are then
	 * applied.
	 */
	private void runTrainUsingLog(File file, String encoding) {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(
					file), encoding));
			String line = null;
			char[][] tokens;
			String initialWord;
			String keyword = "";
			boolean isHangul = true;
			while ((line = br.readLine()) != null) {
				tokens = StringTokenizer.token(line, '\t');
				// Lines with fewer than four fields are skipped.
				if(tokens.length < 4) continue;
				initialWord = "";
				isHangul = true;
				keyword = String.valueOf(tokens[3]);
				if(keyword.length() > 1) {
					for(int i = 0 ; i < keyword.length() ; i++) {
						int intCh = keyword.charAt(i);
						if( intCh < 0xAC00  || 0xD7AF < intCh ) {
							isHangul = false;
							break;
						}
						initialWord += String.valueOf(ConsonantsHandler.getKeyStroke(keyword.charAt(i))).charAt(0);
					}
					if(isHangul) {
						if(!initial.containsKey(initialWord) || !initial.get(initialWord).contains(keyword)) {
							initial.put(initialWord, initial.containsKey(initialWord) ? initial.get(initialWord) + "," + keyword : keyword);
						}
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes one "key<TAB>keywords" line per map entry, ending in the platform line separator and
	 * following HashMap iteration order, so the lines have no fixed order. An IOException
	 * propagates out through makeInitialTxt and main.
	 */
	private void write(String filename, String encoding,
			HashMap<String, String> initial) throws IOException {
		System.out.println("Write initial txt file [" + filename + "]");
		int cnt = 0;
		String key;
		String val;
		String newLine = System.getProperty("line.separator");
		
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(filename), encoding));
		Iterator<String> sets = initial.keySet().iterator();
		StringBuilder buf = new StringBuilder();
		while (sets.hasNext()) {
			key = sets.next();
			val = initial.get(key);
			
			buf.append(key).append("\t").append(val).append(newLine);
			bw.write(buf.toString());
			// The builder is reused, so it is emptied after each entry.
			buf.setLength(0);
			
			cnt++;
			// Flushes every 10000 entries. For example, 25000 entries cause flushes at 10000 and
			// 20000, and then the final flush below.
			if ((cnt % 10000) == 0) {
				bw.flush();
			}
		}
		bw.flush();
		bw.close();
	}
	
	//초성 텍스트(초성키\t단어,단어) -> initial.dic
	private void txtToInitial() {
		// In type 4, inputDir names the text file and outputFile names a directory. A mismatch
		// exits the JVM with status 0.
		File file = new File(inputDir);
		if (file.isDirectory()) {
			System.out.println("InputDir must be a name of initial txt file.");
			System.exit(0);
		}
		File outFile = new File(outputFile);
		if (!outFile.isDirectory()) {
			System.out.println("OutputDir must be a name of directory.");
			System.exit(0);
		}
		
		InitialDictionary dictionary = new InitialDictionary(16384);
		System.out.println("[InitialDicMaker] Make InitialDictionary...");

		BufferedReader in = null;
		try {
			System.out.println("[InitialDicMaker] file " + inputDir + " open...");
			in = new BufferedReader(new InputStreamReader(new FileInputStream(file),encoding));
			String line = in.readLine();
			String[] keyValue;
			int count = 0;
			// Reading stops at the end of the file or at the first empty line, so any lines after
			// a blank line are ignored.
			while (line != null && line.length() > 0) {
				keyValue = line.split("\t"); //0 - 초성 , 1 - 단어,단어...
				// Lines without a tab are skipped but still counted. Fields after the second are
				// ignored.
				if(keyValue.length > 1)
					dictionary.add(keyValue[0], keyValue[1].toCharArray(), 0, keyValue[1].length());
				count++;
				if((count % 10000) == 0) System.out.println(count+" keyword process...");
				line = in.readLine();
			}
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Returning here means no initial.dic is written when the text file cannot be read.
			return;
		} catch (IOException ie) {
			ie.printStackTrace();
			return;
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		BufferedOutputStream bos = null;
		try {
			// The output path is joined with "/" onto the given directory.
			String outputInitial = outputFile + "/" + initialFile;
			bos = new BufferedOutputStream(new FileOutputStream(new File(outputInitial)));
			dictionary.serialize(bos);
			System.out.println("[InitialDicMaker] file "+ outputInitial + " create success.");
		} catch (IOException ie) {
			ie.printStackTrace();
		} finally {
			try {
				if (bos != null) bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Arguments are type, input, output and encoding, then an optional extractor type and an
	 * optional DQDOC tag. If a numeric argument is not a number, Integer.parseInt throws
	 * NumberFormatException out of main.
	 */
	public static void main(String[] args) throws Exception {
		
		String inputDir = null;
		String outputFile = null;
		String encoding = null;
		int extractorType = -1;
		String tag = null;
		
		if (args.length < 4) {
			System.out.println("[InitialDicMaker] Not enough arguments.");
			System.out.println(help.toString());
			System.exit(-1);
		}
		
		int type = Integer.parseInt(args[0]); //1 - Text, 2 - DQDOC, 3 - Mariner3 Log, 4 - 초성 텍스트 -> initial.dic
		inputDir = args[1];
		outputFile = args[2];
		encoding = args[3];
		if(args.length >= 5)
			extractorType = Integer.parseInt(args[4]);
		if(args.length >= 6)
			tag = args[5];
		
		if (type < 1 || type > 4) {
			System.out.println("[InitialDicMaker] Excute Type Mismatch : [1-4]");
			System.out.println(help.toString());
			System.exit(-1);
		}
		// Only types 1 and 2 run the extractor, so only they need a valid extractor type. Types 3
		// and 4 keep -1.
		if ((type == 1 || type == 2) && extractorType != 1 && extractorType != 2) {
			System.out.println("[InitialDicMaker] ExtractorType Mismatch : [1-2]");
			System.out.println(help.toString());
			System.exit(-1);
		}
		InitialDicMaker maker = new InitialDicMaker(inputDir, outputFile, encoding, tag, extractorType);
		System.out.println("[InitialDicMaker] Start... ");
		if(type == 1 | type == 2 | type == 3)
			maker.makeInitialTxt(type);
		else
			maker.txtToInitial();
		
		System.out.println("[InitialDicMaker] End...");
	}
}
