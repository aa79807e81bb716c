package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static server.Calls.call;
import static server.Calls.signIn;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.ReceiveVipEntity;
import com.zalnenia.library.bean.pay.HwCheckOrderBody;
import com.zalnenia.library.bean.pay.OrderEntity;
import com.zalnenia.library.bean.pay.OrderIdEntity;
import com.zalnenia.library.bean.pay.RequestOrderBody;
import com.zalnenia.library.bean.pay.ThirdSignEntity;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.http.RetrofitManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** saleapp and free membership through the app's RetrofitManager: orders are made and cancelled, never paid. */
@RunWith(RobolectricTestRunner.class)
public class SaleApiTest {

    @BeforeClass
    public static void startServer() {
        ZalneniaServer.start();
    }

    @Test
    public void ordersStayUnpaidAndNothingGivesMembership() {
        RetrofitManager rm = RetrofitManager.getInstance();
        String token = signIn("13800000401").getToken().getToken();
        RequestOrderBody body = new RequestOrderBody();
        body.setPayType(2);
        body.setTradeType("APP");
        OrderEntity order = call(o -> rm.getPayOrder(token, "1", body, o));
        assertEquals(2, order.getPayType());
        assertTrue(order.getPayMap().getPayStr().contains(order.getOrderId()));

        HwCheckOrderBody sign = new HwCheckOrderBody();
        sign.setPayType(9);
        assertEquals(300003, Calls.<ThirdSignEntity>errorCode(o -> rm.checkHuaWeiPayOrder(token, "1", sign, o)));
        ReceiveVipEntity free = call(o -> rm.receiveVip(token, "1", o));
        assertNotEquals(2, free.getType());
        BindUserInfo user = call(o -> rm.getUserInfo(token, o));
        assertEquals(0, user.getVip());

        OrderIdEntity id = new OrderIdEntity();
        id.setOrderId(order.getOrderId());
        MsgInfo cancelled = call(o -> rm.orderCancel(token, "1", id, o));
        assertTrue(ZalneniaServer.get().state.orders.stream().filter(x -> x.orderId.equals(order.getOrderId())).findFirst().get().cancelled);
        assertFalse(ZalneniaServer.get().state.accounts.get("13800000401").isVip());
    }
}
