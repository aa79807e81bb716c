/*
 * Reads incoming SMS broadcasts and looks for a message whose body carries a fixed bracketed tag.
 * From such a message it takes the first four-digit run as a verification code, hands it to the
 * registered listener and aborts the broadcast. A screen must set the listener through
 * setOnReceiveSMSListener before the message arrives; with no listener, tagged messages are
 * neither reported nor aborted.
 */
package com.zalnenia.client.phone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zalnenia.library.utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description：接收短信验证码
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    private final static String logTag = "SMSBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        handleSms(intent);
    }

    private void handleSms(Intent intent) {
        try {
            if (smsReceivedAction.equals(intent.getAction())) {
                //接收由SMS传过来的数据
                Bundle bundle = intent.getExtras();
                //判断是否有数据
                if (bundle == null) {
                    return;
                }
                //通过pdus可以获得接收到的所有短信消息
                Object[] objArray = (Object[]) bundle.get("pdus");
                if (objArray == null) {
                    return;
                }
                // A long message can arrive as several PDUs, and each one becomes its own
                // SmsMessage and is checked alone, so a tag and a code that land in different PDUs
                // are not joined.
                for (Object pdu : objArray) {
                    SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
                    //获得发送方手机号码
                    LogUtil.LogI(logTag, "" + message.getDisplayOriginatingAddress());
                    //获得短信消息的内容
                    String msg = message.getDisplayMessageBody();
                    //只对含有特定字符的消息进行过滤
                    if (msg.contains("【幼点棒】") && listener != null) {
                        //抽取验证码
                        String regEx = "\\d{4}";
                        Pattern p = Pattern.compile(regEx);
                        Matcher m = p.matcher(msg);
                        // \d{4} matches the first four consecutive digits, so a body containing
                        // 123456 yields 1234; a tagged body with no four digits reports nothing
                        // but is still aborted below.
                        if (m.find()) {
                            listener.onCodeReceived(m.group());
                        }
                        //终止广播(不让别的程序收到)
                        this.abortBroadcast();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a PDU that is not a byte array, is caught here and only
            // printed, which also ends processing of the remaining PDUs in that broadcast.
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 自定义一个更新界面的回调接口
     */
    public interface OnSmsCodeListener {
        void onCodeReceived(String message);
    }

    private OnSmsCodeListener listener;

    public void setOnReceiveSMSListener(OnSmsCodeListener listener) {
        this.listener = listener;
    }


    public static final String smsReceivedAction = "android.provider.Telephony.SMS_RECEIVED";

}
