package com.zalnenia.client.phone.common;

/**
 * Base of the media and song models: the same disposables and stored settings as BaseController.
 */
public class BaseModel extends BaseController {
}
