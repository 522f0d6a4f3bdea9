/*
 * Builds a keyword-frequency model for spelling correction from the command line, in two stages.
 * Types 1-3 walk every file in an input directory and feed its lines into one shared
 * keyword-to-count map: plain text lines, tagged DQDOC field blocks, or tab-separated log records.
 * That map is then written to a single output file as "keyword<TAB>count" lines. Type 4 reads such
 * a text file into a ModelDictionary and serializes it as model.dic inside an output directory.
 * main checks the arguments, builds the maker with the chosen extractor, and sends control to
 * makeModelTxt or txtToModel.
 */
package com.seldatix.queryConvert.spellcorrect.model;

import com.seldatix.ir.core.index.extractor.TermExtractor;
import com.seldatix.ir.core.index.extractor.WhiteSpaceExtractor;
import com.seldatix.ir.core.index.extractor.korean.KoreanExtractorNoun;
import com.seldatix.ir.util.common.StringTokenizer;
import com.seldatix.ir.util.common.vector.CharVector;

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
import java.util.Map;
import java.util.Set;

/**
 * model.dic 사전을 만들기 위해서 종합적으로 지원하는 클래스.
 */
public class ModelDicMaker {

	/**
	 * Usage text, built once in the static block and printed by main whenever the arguments are
	 * rejected.
	 */
	public static StringBuffer help = new StringBuffer();

	static {
		help.append("ModelDicMaker : Make model dictionary for QueryConvert. \n");
		help.append("[Type] [InputDir(InputFile)] [OutputDir(OutPutFile)] [Encoding] [ExtractorType] [TAG]\n");
		help.append("Type : 1,2,3,4\n");
		help.append("\t1 - Plain Text Files => Model Text file ([keyword]\\t[count])\n");
		help.append("\t2 - DQDOC Files => Model Text file ([keyword]\\t[count])\n");
		help.append("\t3 - Mariner3 Full log files => Model Text file ([keyword]\\t[count])\n");
		help.append("\t4 - Model Text file ([keyword]\\t[count]) => model.dic");
		help.append("InputDir(InputFile) : Directory of input files in. (type 1-3) / Filename of input Model Text File (type 4)");
		help.append("OutputDir(OutPutFile) : FileName of Output Model Text File (type 1-3) / Directory of model.dic (type 4)\n");
		help.append("Encoding : Encoding of input and output files.\n");
		help.append("ExtractorType : Type of Keyword Extractor (type 1,2)");
		help.append("\t1 - KoreanExtractorNoun \n");
		help.append("\t2 - WhiteSpaceExtractor \n");
		help.append("TAG : TAG of Field in DQDOC (type 2) \n");	 
	}

	/**
	 * File name joined to the output directory in txtToModel for the serialized dictionary.
	 */
	final static String modelFile = "model.dic";	
	
	private final String inputDir;
	private final String outputFile;
	private final String encoding;
	private final String dqTag;
	/**
	 * Keyword-to-occurrence-count map shared by every training method; it gathers counts across
	 * all input files and is written once at the end.
	 */
	private final Map<String, Integer> model;
	private final TermExtractor extractor;

	public ModelDicMaker(String inputDir, String outputfile, String encoding, String dqTag, int extractorType) {
		this.inputDir = inputDir;
		this.outputFile = outputfile;
		this.encoding = encoding;
		this.dqTag = dqTag;
		
		this.model = new HashMap<String, Integer>();
		// 1 selects the Korean noun extractor and 2 the whitespace extractor; any other value
		// leaves it null, which main accepts only for types 3 and 4, where trainUsingExtractor is
		// never reached.
		if (extractorType == 1)
			this.extractor = new KoreanExtractorNoun();
		else if (extractorType == 2)
			this.extractor = new WhiteSpaceExtractor();
		else
			this.extractor = null;
	}
	
	// 1,2,3
	private void makeModelTxt(int type) throws IOException {
		
		// Types 1-3: an input that is not a directory ends the process with status 0, so nothing
		// is written.
		File dir = new File(this.inputDir);
		if (!dir.isDirectory()) {
			System.out.println("InputDir must be a name of directory.");
			System.exit(0);
		}
		
		System.out.println("[ModelDicMaker] Make Model text from Input. ");
		
		File[] files = dir.listFiles();
		
		// Each listed entry is trained in listing order; a type outside 1-3 falls to default and
		// trains nothing.
		for (int i = 0; i < files.length; i++) {
			System.out.println("Training. [file=" + files[i] + "] (" + (i+1) +"/" + files.length + ")");
			
			switch (type) {
			case 1:
				runTrainUsingText(files[i], this.encoding);
				break;
			case 2:
				runTrainUsingDQDOC(files[i], this.dqTag, this.encoding);
				break;
			case 3:
				runTrainUsingLog(files[i], this.encoding);
				break;
			default : 
			}
		}
		
		// Written only after every file has been processed, so the counts cover the whole
		// directory.
		write(this.outputFile, this.encoding, this.model);
	}
	
	/**
	 * Type 1: each whole line is passed to the extractor; on a read error the exception is
	 * printed, and terms counted before it stay in the map.
	 */
	private void runTrainUsingText(File file, String encoding) {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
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
	
	private void runTrainUsingDQDOC(File file, String tag, String encoding) {
		BufferedReader br = null;
		try {
			String line = null;
			
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));

			while ((line = br.readLine()) != null) {
				// Type 2: only lines between a line equal to "(" + tag and a line equal to ")" +
				// tag (whole line, case-insensitive) are trained. For example, with tag TITLE, the
				// lines "(TITLE", "foo bar", ")TITLE" train only "foo bar". A block with no
				// closing line runs to the end of the file.
				if (line.equalsIgnoreCase("(" + tag)) {
					line = br.readLine();
					while (line != null && line.equalsIgnoreCase(")" + tag) == false) {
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
	 * Splits the input into terms with the configured extractor and counts each term whose length
	 * is over 1. For example, terms "ab", "c", "ab" add 2 to "ab" and nothing for "c". Any
	 * exception, including one from the extractor, is printed and the rest of that line is
	 * skipped.
	 */
	private void trainUsingExtractor(String input) {
		// One CharVector is reused for every term, so each term is turned into a String before it
		// is used as a map key.
		CharVector result = new CharVector();
		try {
			this.extractor.setInput(input.toCharArray());
			
			String temp = "";
			while (this.extractor.next(result)) {
				if (result.length > 1) {
					temp = result.toString();
					model.put(temp, model.containsKey(temp) ? model.get(temp) + 1 : 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void runTrainUsingLog(File file, String encoding) {
		BufferedReader br = null;
		try {
			String line = null;
			
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));

			while ((line = br.readLine()) != null) {
				// Type 3: lines with fewer than 14 tab-separated fields are skipped. Field 3 is
				// the keyword and field 13 a size. A non-numeric field 13 throws
				// NumberFormatException, which none of these catches handle, so it ends the whole
				// run.
				char[][] tokens = StringTokenizer.token(line, '\t');
				if (tokens.length < 14)
					continue;
				String keyword = String.valueOf(tokens[3]);
				int totalSize = Integer.valueOf(String.valueOf(tokens[13]));
				
				// The keyword is counted only when that size is non-zero and the keyword is longer
				// than one character; a line whose field 13 is "0" adds nothing.
				if (totalSize != 0 && keyword.length() > 1) {
					model.put(keyword, model.containsKey(keyword) ? model.get(keyword) + 1 : 1);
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
	 * Writes each entry as key, tab, count and the platform line separator, in HashMap iteration
	 * order, which is unordered. The writer is flushed every 10000 entries and once at the end.
	 */
	private void write(String filename, String encoding, Map<String, Integer> model) throws IOException {
		System.out.println("Write model txt file [" + filename + "]");
		
		int cnt = 0;
		final String newLine = System.getProperty("line.separator");
		final BufferedWriter bw = 
			new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename), encoding));
		
		final Set<String> sets = model.keySet();
		final Iterator<String> s = sets.iterator();
		
		StringBuilder buf = new StringBuilder();

		while (s.hasNext()) {
			final String key = s.next();
			final Integer val = model.get(key);
			
			buf.append(key).append("\t").append(val).append(newLine);

			bw.write(buf.toString());

			// Clears the reused buffer so each write holds only one entry.
			buf.setLength(0);
			
			cnt++;
			
			if (cnt % 10000 == 0) {
				bw.flush();
			}
		}
		
		bw.flush();
		bw.close();
	}	
	
	// 4 - Model Text File -> model.dic
	private void txtToModel() {

		// Type 4: inputDir must name a file and outputFile an existing directory; otherwise the
		// process exits with status 0.
		File file = new File(this.inputDir);
		
		if (file.isDirectory()) {
			System.out.println("InputDir must be a name of model txt file.");
			System.exit(0);
		}
		
		File outFile = new File(this.outputFile);
		if (!outFile.isDirectory()) {
			System.out.println("OutputDir must be a name of directory.");
			System.exit(0);
		}
		
		ModelDictionary dictionary = new ModelDictionary(16384);
		
		System.out.println("[ModelDicMaker] Make ModelDictionary...");
		
		BufferedReader in = null;
		try {
			System.out.println("[ModelDicMaker] file "+ this.inputDir +" open...");
			in = new BufferedReader(new InputStreamReader(new FileInputStream(file), this.encoding));
			
			String line = in.readLine();
			int count = 0;
			// Reading stops at end of file or at the first empty line, so entries after an empty
			// line are never imported. Lines without a tab are skipped but still counted for
			// progress. For example, "abc\t12" adds key "abc" with the value characters "12"
			// (offset 0, length 2).
			while (line != null && line.length() > 0) {
				String[] keyValue = line.split("\t");
				if (keyValue.length > 1)
					dictionary.add(keyValue[0], keyValue[1].toCharArray(), 0, keyValue[1].length());
				count++;
				
				if (count % 10000 == 0)
					System.out.println(count + " keyword process...");
				line = in.readLine();
			}
			// Closed here and again in finally; the second close has its own try.
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace(); 
			// Returning on a read failure means nothing is serialized, so no model.dic is
			// produced.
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
			// Serialized to outputFile + "/model.dic", replacing any existing file.
			String outputModel = this.outputFile + "/" + modelFile;
			bos = new BufferedOutputStream(new FileOutputStream(new File(outputModel)));
			dictionary.serialize(bos);
			System.out.println("[ModelDicMaker] file "+ outputModel +" create success.");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bos != null) bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void main(String[] args) throws Exception {
		String inputDir = null;
		String outputFile = null;
		String encoding = null;
		// -1 means no extractor was given, which is accepted only for types 3 and 4.
		int extractorType = -1;
		String tag = null;
		
		// Arguments are type, input, output and encoding, then an optional extractor type and
		// DQDOC tag. Fewer than 4 arguments, a type outside 1-4, or a missing or invalid extractor
		// for types 1 and 2 exit with status -1; a non-numeric type or extractor throws from
		// parseInt.
		if (args.length < 4) {
			System.out.println("[ModelDicMaker] Not enough arguments.");
			System.out.println(help.toString());
			System.exit(-1);
		}
		
		int type = Integer.parseInt(args[0]);
		inputDir = args[1];
		outputFile = args[2];
		encoding = args[3];
		
		if (args.length >= 5)
			extractorType = Integer.parseInt(args[4]);
		
		if (args.length >= 6)
			tag = args[5];
		
		if (type < 1 || type > 4) {
			System.out.println("[ModelDicMaker] Excute Type Mismatch : [1-4]");
			System.out.println(help.toString());
			System.exit(-1);
		}
		
		if ((type == 1 || type == 2) && extractorType != 1 && extractorType != 2) {
			System.out.println("[ModelDicMaker] ExtractorType Mismatch : [1-2]");
			System.out.println(help.toString());
			System.exit(-1);
		}
		
		ModelDicMaker maker = new ModelDicMaker(inputDir, outputFile, encoding, tag, extractorType);
		
		System.out.println("[ModelDicMaker] Start... ");
		
		// The non-short-circuit | gives the same result here because every operand is a plain
		// comparison.
		if (type == 1 | type == 2 | type == 3)
			maker.makeModelTxt(type);
		else
			maker.txtToModel();
				
		System.out.println("[ModelDicMaker] End...");
	}

}
