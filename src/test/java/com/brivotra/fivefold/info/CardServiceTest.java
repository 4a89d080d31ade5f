/*
 * Robolectric tests that post card and merchant requests through HttpConnect to a local
 * StandInServer and check the fields each request parses. Plain http reaches the server through
 * its port as a proxy. https goes through its tunnel port, with the default socket factory
 * replaced by one that trusts the server's key. Requests run on the test thread, so each check
 * follows its call directly. Each test gets a new server, so its card, records and order counter
 * start empty.
 */
package com.brivotra.fivefold.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivotra.fivefold.entity.CardBuyInfo;
import com.brivotra.myhttp.HttpConnect;
import com.iappa.app.AppApplication;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CardServiceTest {

    private StandInServer server;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // With these set, HttpsURLConnection sends a CONNECT to the tunnel port.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
        // Replaces the process-wide default, so every later HTTPS connection in this JVM trusts
        // the key that sslContext() made.
        HttpsURLConnection.setDefaultSSLSocketFactory(StandInServer.sslContext().getSocketFactory());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void openedCardComesBackOnTheMainPage() {
        FiveopenInfo open = new FiveopenInfo("张三", "男", "30", "13800138000");
        // The server keeps the opened card and returns it as the main page's user.
        HttpConnect.postStringRequest(open);
        assertEquals(0, open.erroCode);
        FivemainInfo main = new FivemainInfo("1");
        HttpConnect.postStringRequest(main);
        assertEquals(0, main.erroCode);
        assertEquals("张三", main.getUserInfo().getRealname());
        assertEquals("13800138000", main.getUserInfo().getTel());
        // All three merchants come back, in the server's order.
        assertEquals(3, main.getShopInfos().size());
        assertEquals("老街茶社", main.getShopInfos().get(0).getShopname());
    }

    @Test
    public void cardNeedsANameAndOrderAKnownPrice() {
        // An empty name makes the server refuse with code 1 and its message.
        FiveopenInfo open = new FiveopenInfo("", "男", "30", "13800138000");
        HttpConnect.postStringRequest(open);
        assertEquals(1, open.erroCode);
        assertEquals("姓名和手机号不能为空", open.errMsg);

        // Price id 2 exists, and its amount and duration come back as strings.
        GetOrderInfo order = new GetOrderInfo("2");
        HttpConnect.postStringRequest(order);
        assertEquals(0, order.erroCode);
        assertEquals("80.00", order.getAmoumt());
        assertEquals("90", order.getDuration());
        // Today's date without dashes, then a four-digit counter: the first order on a new server
        // ends in 0001.
        assertEquals(LocalDate.now().toString().replace("-", "") + "0001", order.getOrdernumber());
        // An unknown id gives code 1 and no data, so the order number stays null.
        GetOrderInfo unknown = new GetOrderInfo("9");
        HttpConnect.postStringRequest(unknown);
        assertEquals(1, unknown.erroCode);
        assertNull(unknown.getOrdernumber());
    }

    @Test
    public void merchantSignsInAndSeesThePurchaseItRecorded() {
        System.clearProperty("http.proxyHost"); // the merchant's password and sauth go over https only
        MerchantsEinfo login = new MerchantsEinfo("chashe", "cs123456");
        HttpConnect.postStringRequest(login);
        assertEquals("0", login.getCode());
        assertEquals("老街茶社", login.getInfo().getShopname());
        // The requests below are expected to send this sauth, which the server uses to find the
        // merchant.
        AppApplication.getsUserItem().setSauth(login.getInfo().getSauth());

        GetShopInfo shop = new GetShopInfo("member-qr");
        HttpConnect.postStringRequest(shop);
        // The signed-in merchant's fixed levels, returned as strings.
        assertEquals("2", shop.getUserlevel());
        assertEquals("3", shop.getShoplevel());

        RecordInfo record = new RecordInfo("2", "100.00", "80.00", "3", "member-qr");
        HttpConnect.postStringRequest(record);
        assertEquals(0, record.erroCode);
        // The server stamps each record with the current date, so today's list holds the one just
        // recorded.
        ShopbuyInfo buy = new ShopbuyInfo("1", LocalDate.now().toString());
        HttpConnect.postStringRequest(buy);
        List<CardBuyInfo> list = buy.getBuyInfos();
        assertEquals(1, list.size());
        assertEquals("80.00", list.get(0).getDiscount_price());
        assertEquals("3", list.get(0).getNumber());
        // A date with no records gives an empty list, not an error.
        ShopbuyInfo yesterday = new ShopbuyInfo("1", LocalDate.now().minusDays(1).toString());
        HttpConnect.postStringRequest(yesterday);
        assertEquals(0, yesterday.getBuyInfos().size());
    }

    @Test
    public void wrongPasswordAndUnknownSauthAreRefused() {
        MerchantsEinfo login = new MerchantsEinfo("chashe", "wrong");
        HttpConnect.postStringRequest(login);
        // getCode gives the code as a string, unlike the int erroCode.
        assertEquals("1", login.getCode());
        assertEquals("用户名或密码错误", login.errMsg);
        assertNull(login.getInfo());

        // No merchant has this sauth, so the server refuses every /shopadmin/ route except login.
        AppApplication.getsUserItem().setSauth("sauth-nobody");
        GetShopInfo shop = new GetShopInfo("member-qr");
        HttpConnect.postStringRequest(shop);
        assertEquals(1, shop.erroCode);
        // No data came back, so the level stays null.
        assertNull(shop.getUserlevel());
    }
}
