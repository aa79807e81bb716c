package server;

import static server.Catalogue.i;
import static server.ZalneniaServer.error;
import static server.ZalneniaServer.msg;
import static server.ZalneniaServer.obj;
import static server.ZalneniaServer.ok;

import com.google.gson.JsonObject;

/**
 * saleapp: membership orders. An order is created and can be cancelled, and that is all: nothing here takes a
 * payment or marks an order paid, and signing for store payments is not available.
 */
final class SaleApi {

    SaleApi(ZalneniaServer s) {
        s.on("POST", "saleapp/vipOrderCreate", r -> s.signedIn(r, a -> {
            JsonObject request = r.obj();
            if (i(request, "payType") == 0) {
                return error(300001, "请选择支付方式");
            }
            State.Order order = new State.Order("O" + System.currentTimeMillis() + (s.state.nextId++), a, request);
            s.state.orders.add(order);
            String id = order.orderId;
            // What the payment SDK would be started with; nothing here is signed, the payment stand-ins answer unpaid.
            JsonObject payMap = obj("payStr", "out_trade_no=" + id, "appid", "local", "partnerid", "local", "prepayid", id,
                    "packageValue", "Sign=WXPay", "noncestr", id, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", "", "productName", "Membership", "productDesc", "Membership", "merchantId", "local", "applicationID", "local",
                    "amount", "0.00", "requestId", id, "sdkChannel", "1", "cpOrderId", id, "cpUserInfo", a.mobile, "feeValue", "0",
                    "url", s.base + "h5/pay/index.html?orderId=" + id);
            return ok(obj("orderId", id, "payType", request.get("payType"), "payMap", payMap));
        }));
        s.on("POST", "saleapp/orderCancel", r -> s.signedIn(r, a -> {
            String id = r.field("orderId");
            for (State.Order order : s.state.orders) {
                if (order.orderId.equals(id) && order.account == a) {
                    order.cancelled = true;
                    return msg("The order has been cancelled");
                }
            }
            return error(300002, "没有找到这个订单");
        }));
        s.on("POST", "saleapp/thirdPaySign", r -> error(300003, "暂不支持这种支付方式"));
    }
}
