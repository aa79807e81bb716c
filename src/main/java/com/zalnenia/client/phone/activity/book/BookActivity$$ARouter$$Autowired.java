/*
 * Copies routing extras from the Intent of a BookActivity given to inject into its package-visible
 * fields. Int extras fall back to the field's current value when missing. String extras use
 * getStringExtra, so a missing key sets the field to null.
 */
package com.zalnenia.client.phone.activity.book;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class BookActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BookActivity substitute = (BookActivity)target;
        substitute.ipId = substitute.getIntent().getIntExtra("ipId", substitute.ipId);
        substitute.dmId = substitute.getIntent().getIntExtra("id", substitute.dmId);
        substitute.bookId = substitute.getIntent().getStringExtra("bookId");
        substitute.fileUrl = substitute.getIntent().getStringExtra("fileUrl");
        substitute.fileSize = substitute.getIntent().getStringExtra("fileSize");
        substitute.pageId = substitute.getIntent().getStringExtra("pageId");
    }
}
