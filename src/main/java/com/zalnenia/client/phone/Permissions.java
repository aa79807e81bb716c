/*
 * Holds the app's push-messaging permission names as string constants, so every caller uses the
 * same spelling for each one.
 */
package com.zalnenia.client.phone;

public final class Permissions {

	public static final class PushPermissions {
		public static final String C2D_MESSAGE_PERMISSION = "com.zalnenia.client.phone.permission.C2D_MESSAGE";

		public static final String PUSH_MESSAGE_PERMISSION = "com.zalnenia.client.phone.push.permission.MESSAGE";

		public static final String MIPUSH_RECEIVE_PERMISSION = "com.zalnenia.client.phone.permission.MIPUSH_RECEIVE";
	}
}
