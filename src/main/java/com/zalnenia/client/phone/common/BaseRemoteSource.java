package com.zalnenia.client.phone.common;

/**
 * Base of the remote data sources: the same disposables and stored settings as BaseController.
 */
public class BaseRemoteSource extends BaseController {
}
