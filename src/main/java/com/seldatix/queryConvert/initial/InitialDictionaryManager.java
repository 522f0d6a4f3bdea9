/*
 * Holds one InitialDictionary in memory, guarded by a read-write lock so lookups can run at the
 * same time while replace and reload hold the write lock. Construction loads the dictionary from
 * home + "/resources/queryConvert/initial.dic" or from a given file, and writes the empty default
 * dictionary there if the file is missing. replace serializes a new dictionary to the same file
 * before swapping it in.
 */
package com.seldatix.queryConvert.initial;

import com.seldatix.commons.CharVector;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * InitialDictionary에 대한 thread safe한 관리를 수행하기 위한 관리자 
 */
public class InitialDictionaryManager {
		
	private final File file;
	private final Lock rl;
	private final Lock wl;
	private String IrHome;
	private String initialDicFile;
	
	/**
	 * Starts as an empty dictionary. load either serializes it as the default file or deserializes
	 * the file into it.
	 */
	private InitialDictionary dictionary = new InitialDictionary(1);
	
	public InitialDictionaryManager(String home) {
		this.IrHome = home;
		this.initialDicFile = IrHome + "/resources/queryConvert/" + InitialDicMaker.initialFile;
		this.file = new File(initialDicFile);
		// load does not touch the locks, so it can run before they are created.
		load();
		ReadWriteLock lock = new ReentrantReadWriteLock();
		this.rl = lock.readLock();
		this.wl = lock.writeLock();
	}
	
	public InitialDictionaryManager(File f) {
		this.file =f;
		load();
		ReadWriteLock lock = new ReentrantReadWriteLock();
		this.rl = lock.readLock();
		this.wl = lock.writeLock();
	}
	
	private void load() {
		System.out.println("[QueryConvert] InitialSpellCorrector try to open : " + file.getAbsolutePath());
		// During reload, a missing file causes the current in-memory dictionary to be written out
		// rather than cleared.
		if (!file.exists()) {
			BufferedOutputStream bos = null;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(file));
				
				dictionary.serialize(bos);
				
				System.out.println("[QueryConvert] InitialSpellCorrector create default dictionary.");
			} catch (IOException ie) {
				ie.printStackTrace();
			} finally {
				try {
					if (bos != null) bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			BufferedInputStream bis = null;
			try {
				bis = new BufferedInputStream(new FileInputStream(file));
				
				dictionary.deserialize(bis);
				
				System.out.println("[QueryConvert] InitialSpellCorrector open success.");
			} catch (IOException ie) {
				ie.printStackTrace();
			} finally {
				try {
					if (bis != null) bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Read lock only, so many lookups run together but wait while replace or reload holds the
	 * write lock.
	 */
	public boolean get(String str, CharVector vector) {
		rl.lock();
		try {
			return dictionary.get(str, vector);
		} finally {
			rl.unlock();
		}
	}
	
	public boolean get(char[] symbol, int begin, int length, CharVector vector) {
		rl.lock();
		try {
			return dictionary.get(symbol, begin, length, vector);
		} finally {
			rl.unlock();
		}
	}
	
	/**
	 * The field is switched to newDic only after serialize returns. On an IOException, the
	 * previous dictionary stays in memory.
	 */
	public synchronized void replace(InitialDictionary newDic) {
		wl.lock();
		BufferedOutputStream bos = null;
		
		try {
			bos = new BufferedOutputStream(new FileOutputStream(file));
			
			newDic.serialize(bos);
			dictionary = newDic;
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bos != null) bos.close();
			} catch (IOException e) {
			} finally {
				wl.unlock();	
			}
		}
	}
	
	/**
	 * Deserializes into the current dictionary object, so the write lock keeps get from reading it
	 * while it is being refilled.
	 */
	public void reload() {
		wl.lock();
		try {
			load();
		} finally {
			wl.unlock();
		}
	}
}
