package com.zalnenia.library.bean.media;

public class UploadEntity {
}
