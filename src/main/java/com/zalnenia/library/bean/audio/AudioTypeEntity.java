/*
 * Plain holder whose public fields are read and written directly, without accessors.
 */
package com.zalnenia.library.bean.audio;

public class AudioTypeEntity {

	public int audioTypId;
	public String audioTypName;
	public boolean select;
}
