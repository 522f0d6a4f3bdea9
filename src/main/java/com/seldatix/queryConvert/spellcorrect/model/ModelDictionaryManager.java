/*
 * Holds one ModelDictionary loaded from a model.dic file and guards it with a read-write lock:
 * lookups take the read lock, while replace and reload take the write lock. Construction loads the
 * file, or, when the file is absent, creates it by serializing the initial dictionary. The file is
 * either passed in directly or resolved as resources/queryConvert/model.dic under a home path.
 */
package com.seldatix.queryConvert.spellcorrect.model;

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
 * 
 * modelDictionary lock을 manage하고, model.dic 파일을 load한다.
 * 
 * 사전 파일이 없으면 기본 사전을 serialize하여 만든다.
 */
public class ModelDictionaryManager {
	private String 		IrHome;
	private String       modelDicFile;
	private final File   file;
	private final Lock   rl, wl;
    /**
     * Initial dictionary; load either deserializes the file into this object or writes it out when
     * no file exists.
     */
    private ModelDictionary dictionary = new ModelDictionary(1);
    
    public ModelDictionaryManager(File dicFile) {
    	this.file = dicFile;
    	// load runs before the lock fields are set, which works because load itself takes no lock.
    	this.load();
		final ReadWriteLock lock = new ReentrantReadWriteLock();
		this.rl = lock.readLock();
		this.wl = lock.writeLock();    	
    }
    
    public ModelDictionaryManager(String home) {
    	this.IrHome = home;
        this.modelDicFile = this.IrHome + "/resources/queryConvert/model.dic";
        this.file = new File(modelDicFile);
        this.load();
		final ReadWriteLock lock = new ReentrantReadWriteLock();
		this.rl = lock.readLock();
		this.wl = lock.writeLock();
    }

    /**
     * I/O errors here are printed, not thrown, so a failed load leaves the manager running on
     * whatever the dictionary held before.
     */
    private void load() {
    	System.out.println("[QueryConvert] SpellCorrector try to open : " + this.file.getAbsolutePath());
    	
		if (!this.file.exists()) {
			BufferedOutputStream bos = null;
			try {
  			  bos = new BufferedOutputStream(new FileOutputStream(this.file));
  			  dictionary.serialize(bos);
  			  System.out.println("[QueryConvert] SpellCorrector create default dictionary.");
			} catch (IOException e) {
  			  e.printStackTrace();
			} finally {
				try {
					if (bos != null)
						bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			BufferedInputStream bis = null;
			try {
  			  bis = new BufferedInputStream(new FileInputStream(this.file));
  			  dictionary.deserialize(bis);
  			  System.out.println("[QueryConvert] SpellCorrector open success.");
			} catch (IOException e) {
  			  e.printStackTrace();
			} finally {
				try {
					if (bis != null)
						bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}		
		}
    }
    
    /**
     * Lookups share the read lock, so they can run together but never during replace or reload.
     */
    public boolean get(final String text, final CharVector vector) {
		this.rl.lock();
		try {
			return this.dictionary.get(text, vector);
		} finally {
			this.rl.unlock();
		}
	}
	
	public boolean get(final char[] symbol, final int begin, final int length, final CharVector vector) {
		this.rl.lock();
		try {
			return this.dictionary.get(symbol, begin, length, vector);
		} finally {
			this.rl.unlock();
		}
	}
    
	/**
	 * Serializes newDic to the file before swapping it in, so on an IOException the old dictionary
	 * stays in use. The write lock is released in the nested finally even when close fails.
	 */
	public synchronized void replace(ModelDictionary newDic) {
		this.wl.lock();
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(this.file));
			newDic.serialize(bos);
			this.dictionary = newDic;
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bos != null)
					bos.close();
			} catch (IOException e) {
			} finally {
				this.wl.unlock();
			}
		}
	}
	
	/**
	 * Deserializes the file into the existing dictionary object under the write lock, so readers
	 * never see a half-loaded state; if the file has been deleted, load writes the current
	 * dictionary back out instead.
	 */
	public void reload() {
		this.wl.lock();
		try {
			this.load();
		} finally {
			this.wl.unlock();
		}
	}
	
}
