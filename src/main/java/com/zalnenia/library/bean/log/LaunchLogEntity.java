package com.zalnenia.library.bean.log;

public class LaunchLogEntity {
}
