/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Area of the stand-in: the points shop, J (crm_host_JiFen, CrmJiFenService) and
 * JO (crm_host_JiFen_Other, CrmJiFenOtherService). Replies are HttpResult envelopes.
 * <pre>
 * J  GET  crm/pub/wx/goods/list?start&amp;length  on-sale goods (status 1) by sort then id; start is a
 *                                             record offset; {data, recordsTotal, recordsFiltered, draw}
 * J  GET  crm/pub/wx/goods/{id}               one goods with its stock (remNums)
 * J  GET  crm/pub/wx/creditRule               {minScore, money, dayWithdraw}: withdrawals go in
 *                                             multiples of minScore, each worth money cents; at most
 *                                             dayWithdraw points a day
 * J  POST crm/pub/wx/buy/order                DingDanRequestBody → data: the new orderId. priceType 0
 *                                             points, 1 cash, 2 cash+points; the totals sent (money in
 *                                             yuan) must be the goods' price × buyNum; takes the stock;
 *                                             the order is 3 (unpaid)
 * J  POST crm/paymenttest/createWxPrepay      {goodId, tradeType, money, tradeNo, goodsName} for an
 *                                             unpaid order of its cash part → {wx_pay_id,
 *                                             wx_pay_nonce_str, wx_pay_timestamp, wx_mch_id}; nothing
 *                                             ever reports a payment here, so the order stays unpaid
 * J  GET  crm/pub/wx/orders/list?start&amp;length the user's orders, newest first (money in cents)
 * J  GET  crm/pub/wx/orders/{orderId}/del     cancels an unshipped order (status 0 or 3 → 2): the
 *                                             points it took come back, goods go back in stock
 * J  POST crm/pub/wx/cash/order               withdrawal {score, money, alipayAcount, alipayName,
 *                                             contact}: takes the points, order type 1 status 0
 * JO GET  credit/api/wx/credit?deltail=1|2    {userId, remScores}; 2 adds creditInResList and
 *                                             creditOutResList (name, score, timeStr), newest first
 * JO POST credit/api/wx/credit/exchange       {orderId, goodsId, score, money} pays an unpaid order's
 *                                             points; an order without a cash part becomes 0 (未处理)
 * JO GET  credit/api/wx/address/list, POST address/add, GET address/{id}/select,
 *         POST address/{id}/update, GET address/{id}/del, POST address/recomment (the default one)
 *                                             recommend "1" is the default; setting it clears the others
 * JO GET  credit/api/wx/credit/static/sort    the user's place in the total ranking plus the week,
 *                                             month and total lists; credit/{1|2}/sort: week | month.
 *                                             Ranked by points earned (not spent or refunded) in the
 *                                             period, then by user id
 * J  GET  crm/pub/V1/sn/icon?path=            a goods picture (Common.JiFenImageUrl)
 * J  GET  weui/p/huxipc.html?goodsId=         the goods detail page (manifest jifen_shop_url)
 * </pre>
 * Tests and the start runner stock the shop, give points and addresses with {@link #addGoods},
 * {@link #offSale}, {@link #earn} and {@link #addAddress}; {@link #balance} and {@link #stock} read
 * the state back.
 */
public final class ShopApi implements Area {

    /** Refused: not enough points, no stock, wrong price, not allowed in this status. */
    public static final int REFUSED = 1301;

    static final int EARN = 0;
    static final int SPEND = 1;
    static final int REFUND = 2;

    static final class Goods {
        long id;
        String name;
        String imageUrl;
        String costPrice;
        String money;
        String score;
        String money1;
        String score1;
        String content;
        String exchangeDetail;
        int remNums;
        int status = 1;
        int sort;
    }

    static final class Address {
        long id;
        long userId;
        String name;
        String mobile;
        String provice;
        String city;
        String areacode;
        String address;
        boolean recommend;
        long ct;
    }

    static final class Order {
        long id;
        String orderId;
        long userId;
        int type;            // 0 goods, 1 withdrawal
        int status;          // 0 未处理, 1 已发货/已处理, 2 取消, 3 未付款
        Goods goods;
        int num;
        long moneyCents;
        long score;
        long scorePaid;      // points taken so far (given back on cancel)
        String username;
        String mobile;
        String address;
        String alipayName;
        String alipayAccount;
        String contact;
        long ct;
    }

    static final class Credit {
        long userId;
        String name;
        long score;
        int kind;
        long time;
    }

    static final class Shop {
        final Map<Long, Goods> goods = new LinkedHashMap<>();
        final Map<Long, Address> addresses = new LinkedHashMap<>();
        final List<Order> orders = new ArrayList<>();
        final List<Credit> credits = new ArrayList<>();
        long minScore = 100;
        long ruleMoney = 1;
        long dayWithdraw = 100000;
        long nextId = 1;
        int orderSeq;
    }

    private static Shop shop() {
        return State.area("shop", Shop::new);
    }

    @Override
    public void register(Router r) {
        String j = StubServer.J;
        String jo = StubServer.JO;
        r.get(j, "crm/pub/wx/goods/list", this::goodsList);
        r.get(j, "crm/pub/wx/goods/{id}", this::goodsOne);
        r.get(j, "crm/pub/wx/creditRule", this::creditRule);
        r.post(j, "crm/pub/wx/buy/order", this::buy);
        r.post(j, "crm/paymenttest/createWxPrepay", this::wxPrepay);
        r.get(j, "crm/pub/wx/orders/list", this::orders);
        r.get(j, "crm/pub/wx/orders/{orderId}/del", this::cancel);
        r.post(j, "crm/pub/wx/cash/order", this::withdraw);
        r.get(j, "crm/pub/V1/sn/icon", this::icon);
        r.get(j, "weui/p/huxipc.html", this::page);
        r.get(jo, "credit/api/wx/credit", this::credit);
        r.post(jo, "credit/api/wx/credit/exchange", this::exchange);
        r.get(jo, "credit/api/wx/credit/static/sort", req -> sort(req, 0));
        r.get(jo, "credit/api/wx/credit/{type}/sort", req -> sort(req, (int) req.varLong("type")));
        r.get(jo, "credit/api/wx/address/list", this::addressList);
        r.post(jo, "credit/api/wx/address/add", this::addressAdd);
        r.get(jo, "credit/api/wx/address/{id}/select", this::addressOne);
        r.post(jo, "credit/api/wx/address/{id}/update", this::addressUpdate);
        r.get(jo, "credit/api/wx/address/{id}/del", this::addressDelete);
        r.post(jo, "credit/api/wx/address/recomment", this::addressDefault);
    }

    // ---- for tests and the start runner -----------------------------------------------------

    /** Puts goods on sale; prices are text as the shop keeps them (yuan, points), null for none. */
    public static long addGoods(String name, int stock, String score, String money, String money1, String score1) {
        synchronized (State.class) {
            Shop s = shop();
            Goods g = new Goods();
            g.id = s.nextId++;
            g.name = name;
            g.remNums = stock;
            g.score = score;
            g.money = money;
            g.money1 = money1;
            g.score1 = score1;
            g.costPrice = money != null ? money : money1;
            g.imageUrl = "goods/" + g.id + ".png";
            g.content = name + "，正品保障。";
            g.exchangeDetail = "兑换后7个工作日内发货。";
            g.sort = s.goods.size() + 1;
            s.goods.put(g.id, g);
            return g.id;
        }
    }

    /** Takes goods off sale (status 2): no longer listed. */
    public static void offSale(long goodsId) {
        synchronized (State.class) {
            shop().goods.get(goodsId).status = 2;
        }
    }

    /** Gives the user points earned now (the ranking counts these). */
    public static void earn(long userId, long score, String reason) {
        synchronized (State.class) {
            addCredit(userId, reason, score, EARN);
        }
    }

    /** Gives the user a delivery address in 北京市; isDefault makes it the only default one. */
    public static long addAddress(long userId, String name, String mobile, String address, boolean isDefault) {
        synchronized (State.class) {
            Shop s = shop();
            Address a = new Address();
            a.id = s.nextId++;
            a.userId = userId;
            a.name = name;
            a.mobile = mobile;
            a.provice = "北京市";
            a.city = "北京市";
            a.areacode = "海淀区";
            a.address = address;
            a.ct = System.currentTimeMillis();
            if (isDefault) {
                for (Address other : s.addresses.values()) {
                    if (other.userId == userId) {
                        other.recommend = false;
                    }
                }
            }
            a.recommend = isDefault;
            s.addresses.put(a.id, a);
            return a.id;
        }
    }

    public static long balance(long userId) {
        synchronized (State.class) {
            long sum = 0;
            for (Credit c : shop().credits) {
                if (c.userId == userId) {
                    sum += c.kind == SPEND ? -c.score : c.score;
                }
            }
            return sum;
        }
    }

    public static int stock(long goodsId) {
        synchronized (State.class) {
            return shop().goods.get(goodsId).remNums;
        }
    }

    // ---- goods -------------------------------------------------------------------------------

    Reply goodsList(Request req) {
        List<Goods> onSale = new ArrayList<>();
        for (Goods g : shop().goods.values()) {
            if (g.status == 1) {
                onSale.add(g);
            }
        }
        onSale.sort(Comparator.comparingInt((Goods g) -> g.sort).thenComparingLong(g -> g.id));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Goods g : page(onSale, req)) {
            rows.add(goodsJson(g));
        }
        return Reply.ok(paged(rows, onSale.size(), req));
    }

    Reply goodsOne(Request req) {
        return Reply.ok(goodsJson(goods(req.varLong("id"))));
    }

    Reply creditRule(Request req) {
        Shop s = shop();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("minScore", String.valueOf(s.minScore));
        m.put("money", String.valueOf(s.ruleMoney));
        m.put("dayWithdraw", String.valueOf(s.dayWithdraw));
        return Reply.ok(m);
    }

    /** A picture for the goods path: a square in a colour of its own. */
    Reply icon(Request req) throws IOException {
        String path = req.need("path");
        // No picture is stored for the goods. Every path, even one that no goods uses, gets a
        // 64×64 PNG filled with one colour worked out from the path's hash. The same path always
        // gives the same picture, and this handler never refuses a path for being unknown.
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x404040 | (path.hashCode() & 0xBFBFBF));
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }

    /** The detail page the goods screen's WebView opens. */
    Reply page(Request req) {
        Goods g = goods(req.longOr("goodsId", -1));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(g.name)
                + "</title></head><body><img src=\"" + esc(req.baseUrl() + StubServer.J + "/crm/pub/V1/sn/icon?path="
                + g.imageUrl) + "\"><h1>" + esc(g.name) + "</h1><p>" + priceText(g) + "</p><p>库存：" + g.remNums
                + "</p><p>" + esc(g.content) + "</p><h2>兑换细则</h2><p>" + esc(g.exchangeDetail) + "</p></body></html>";
        return Reply.bytes("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- orders ------------------------------------------------------------------------------

    Reply buy(Request req) {
        State.User u = req.user();
        Shop s = shop();
        Goods g = goods(req.longOr("goodId", -1));
        if (g.status != 1) {
            throw new Refusal(REFUSED, "商品已下架");
        }
        int num = req.intOr("buyNum", 0);
        if (num < 1) {
            throw new Refusal(Status.BAD_REQUEST, "请输入购买个数");
        }
        if (num > g.remNums) {
            throw new Refusal(REFUSED, "库存不足");
        }
        String type = req.need("priceType");
        long unitCents;
        long unitScore;
        if ("0".equals(type) && g.score != null) {
            unitCents = 0;
            unitScore = Long.parseLong(g.score);
        } else if ("1".equals(type) && g.costPrice != null) {
            unitCents = cents(g.money != null ? g.money : g.costPrice);
            unitScore = 0;
        } else if ("2".equals(type) && g.money1 != null && g.score1 != null) {
            unitCents = cents(g.money1);
            unitScore = Long.parseLong(g.score1);
        } else {
            throw new Refusal(Status.BAD_REQUEST, "该商品不支持此购买方式");
        }
        long moneyCents = unitCents * num;
        long score = unitScore * num;
        if (cents(orZero(req.str("money"))) != moneyCents || points(req.str("score")) != score) {
            throw new Refusal(REFUSED, "订单金额有误");
        }
        if (score > balance(u.id)) {
            throw new Refusal(REFUSED, "积分不足");
        }
        Order o = newOrder(s, u, 0);
        o.goods = g;
        o.num = num;
        o.moneyCents = moneyCents;
        o.score = score;
        o.username = req.need("username");
        o.mobile = req.need("mobile");
        o.address = req.need("address");
        o.status = 3;
        g.remNums -= num;
        return Reply.ok("下单成功", o.orderId);
    }

    /** Pays the order's points. */
    Reply exchange(Request req) {
        State.User u = req.user();
        Order o = order(u, req.need("orderId"));
        if (o.type != 0 || o.status != 3 || o.scorePaid > 0) {
            throw new Refusal(REFUSED, "订单状态不能兑换");
        }
        if (points(req.str("score")) != o.score || cents(orZero(req.str("money"))) != o.moneyCents) {
            throw new Refusal(REFUSED, "兑换积分与订单不符");
        }
        if (o.score > balance(u.id)) {
            throw new Refusal(REFUSED, "积分不足");
        }
        if (o.score > 0) {
            addCredit(u.id, "兑换" + o.goods.name, o.score, SPEND);
            o.scorePaid = o.score;
        }
        if (o.moneyCents == 0) {
            o.status = 0;
        }
        return Reply.ok("兑换成功", null);
    }

    Reply wxPrepay(Request req) {
        State.User u = req.user();
        Order o = order(u, req.need("tradeNo"));
        if (o.status != 3 || o.moneyCents == 0 || cents(req.need("money")) != o.moneyCents) {
            throw new Refusal(REFUSED, "订单不需要支付");
        }
        if (o.score > o.scorePaid) {
            throw new Refusal(REFUSED, "请先兑换积分");
        }
        // The prepay reply is made up on the spot, with no payment service behind it. The pay id
        // is the order id with "wx" in front, the merchant id is a fixed text, and the nonce is
        // worked out from the order's creation time and id. The same order therefore always gets
        // the same nonce, and none of these values can complete a real payment.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("wx_pay_id", "wx" + o.orderId);
        m.put("wx_pay_nonce_str", Long.toHexString(o.ct ^ o.id * 0x9E3779B97F4A7C15L));
        m.put("wx_pay_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("wx_mch_id", "1900000109");
        return Reply.ok(m);
    }

    Reply orders(Request req) {
        State.User u = req.user();
        List<Order> mine = new ArrayList<>();
        for (Order o : shop().orders) {
            if (o.userId == u.id) {
                mine.add(0, o);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : page(mine, req)) {
            rows.add(orderJson(o));
        }
        return Reply.ok(paged(rows, mine.size(), req));
    }

    Reply cancel(Request req) {
        State.User u = req.user();
        Order o = order(u, req.vars.get("orderId"));
        if (o.status != 0 && o.status != 3) {
            throw new Refusal(REFUSED, "订单不能取消");
        }
        o.status = 2;
        if (o.scorePaid > 0) {
            addCredit(u.id, "取消订单" + o.orderId, o.scorePaid, REFUND);
            o.scorePaid = 0;
        }
        if (o.goods != null) {
            o.goods.remNums += o.num;
        }
        return Reply.ok("订单已取消", null);
    }

    Reply withdraw(Request req) {
        State.User u = req.user();
        Shop s = shop();
        long score = req.longOr("score", 0);
        if (score <= 0 || score % s.minScore != 0) {
            throw new Refusal(REFUSED, "积分需为" + s.minScore + "的整数倍");
        }
        if (req.longOr("money", -1) != score / s.minScore * s.ruleMoney) {
            throw new Refusal(REFUSED, "提现金额有误");
        }
        if (score > balance(u.id)) {
            throw new Refusal(REFUSED, "积分不足");
        }
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long withdrawn = 0;
        for (Order o : s.orders) {
            if (o.userId == u.id && o.type == 1 && o.status != 2 && o.ct >= today) {
                withdrawn += o.score;
            }
        }
        if (withdrawn + score > s.dayWithdraw) {
            throw new Refusal(REFUSED, "超过每日提现上限" + s.dayWithdraw + "积分");
        }
        Order o = newOrder(s, u, 1);
        o.score = score;
        o.moneyCents = score / s.minScore * s.ruleMoney;
        o.alipayAccount = req.need("alipayAcount");
        o.alipayName = req.need("alipayName");
        o.contact = req.need("contact");
        o.status = 0;
        addCredit(u.id, "积分提现", score, SPEND);
        o.scorePaid = score;
        return Reply.ok("提现申请已提交", o.orderId);
    }

    // ---- points and ranking ------------------------------------------------------------------

    Reply credit(Request req) {
        State.User u = req.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", String.valueOf(u.id));
        m.put("remScores", String.valueOf(balance(u.id)));
        if ("2".equals(req.str("deltail"))) {
            List<Map<String, Object>> in = new ArrayList<>();
            List<Map<String, Object>> out = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (Credit c : shop().credits) {
                if (c.userId == u.id) {
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("name", c.name);
                    e.put("score", String.valueOf(c.score));
                    e.put("timeStr", f.format(new Date(c.time)));
                    (c.kind == SPEND ? out : in).add(0, e);
                }
            }
            m.put("creditInResList", in);
            m.put("creditOutResList", out);
        }
        return Reply.ok(m);
    }

    /** period 0 total, 1 week, 2 month. */
    Reply sort(Request req, int period) {
        State.User u = req.user();
        if (period < 0 || period > 2) {
            throw new Refusal(Status.NOT_FOUND, "排行类型错误");
        }
        List<Map<String, Object>> own = ranking(period);
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map<String, Object> row : own) {
            if (row.get("mobile").equals(u.phone)) {
                m.putAll(row);
            }
        }
        String[] names = {"creditSortModels", "weekCreditSortModel", "monthCreditSortModel"};
        for (int p = 0; p < 3; p++) {
            if (period == 0 || p == period) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> row : p == period ? own : ranking(p)) {
                    if (Long.parseLong((String) row.get("score")) > 0) {
                        list.add(row);
                    }
                }
                m.put(names[p], list);
            }
        }
        return Reply.ok(m);
    }

    /** Every user with the points earned in the period, best first; sortNum is the place. */
    private static List<Map<String, Object>> ranking(int period) {
        LocalDate today = LocalDate.now();
        LocalDate from = period == 1 ? today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) : today.withDayOfMonth(1);
        long since = period == 0 ? Long.MIN_VALUE : from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        final Map<Long, Long> earned = new LinkedHashMap<>();
        List<State.User> users = State.users();
        for (State.User user : users) {
            earned.put(user.id, 0L);
        }
        for (Credit c : shop().credits) {
            if (c.kind == EARN && c.time >= since && earned.containsKey(c.userId)) {
                earned.put(c.userId, earned.get(c.userId) + c.score);
            }
        }
        users.sort(Comparator.comparingLong((State.User x) -> -earned.get(x.id)).thenComparingLong(x -> x.id));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.User user : users) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sortNum", String.valueOf(rows.size() + 1));
            row.put("score", String.valueOf(earned.get(user.id)));
            row.put("nickName", user.nick);
            row.put("mobile", user.phone);
            row.put("headUrl", user.icon);
            rows.add(row);
        }
        return rows;
    }

    // ---- addresses ---------------------------------------------------------------------------

    Reply addressList(Request req) {
        State.User u = req.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Address a : shop().addresses.values()) {
            if (a.userId == u.id) {
                rows.add(addressJson(a));
            }
        }
        return Reply.ok(rows);
    }

    Reply addressOne(Request req) {
        return Reply.ok(addressJson(address(req)));
    }

    Reply addressDefault(Request req) {
        State.User u = req.user();
        for (Address a : shop().addresses.values()) {
            if (a.userId == u.id && a.recommend) {
                return Reply.ok(addressJson(a));
            }
        }
        return Reply.ok(null);
    }

    Reply addressAdd(Request req) {
        State.User u = req.user();
        Shop s = shop();
        Address a = new Address();
        a.id = s.nextId++;
        a.userId = u.id;
        a.ct = System.currentTimeMillis();
        fillAddress(s, a, req);
        s.addresses.put(a.id, a);
        return Reply.ok("添加成功", null);
    }

    Reply addressUpdate(Request req) {
        fillAddress(shop(), address(req), req);
        return Reply.ok("修改成功", null);
    }

    Reply addressDelete(Request req) {
        shop().addresses.remove(address(req).id);
        return Reply.ok("删除成功", null);
    }

    private static void fillAddress(Shop s, Address a, Request req) {
        a.name = req.need("name");
        a.mobile = req.need("mobile");
        a.address = req.need("address");
        a.provice = req.need("provice");
        a.city = req.str("city");
        a.areacode = req.str("areacode");
        a.recommend = "1".equals(req.str("recommend"));
        if (a.recommend) {
            for (Address other : s.addresses.values()) {
                if (other.userId == a.userId && other != a) {
                    other.recommend = false;
                }
            }
        }
    }

    private static Address address(Request req) {
        State.User u = req.user();
        Address a = shop().addresses.get(req.varLong("id"));
        if (a == null) {
            throw new Refusal(Status.NOT_FOUND, "地址不存在");
        }
        if (a.userId != u.id) {
            throw new Refusal(Status.FORBIDDEN, "无权访问该地址");
        }
        return a;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static Goods goods(long id) {
        Goods g = shop().goods.get(id);
        if (g == null) {
            throw new Refusal(Status.NOT_FOUND, "商品不存在");
        }
        return g;
    }

    private static Order order(State.User u, String orderId) {
        for (Order o : shop().orders) {
            if (o.orderId.equals(orderId)) {
                if (o.userId != u.id) {
                    throw new Refusal(Status.FORBIDDEN, "无权访问该订单");
                }
                return o;
            }
        }
        throw new Refusal(Status.NOT_FOUND, "订单不存在");
    }

    private static Order newOrder(Shop s, State.User u, int type) {
        Order o = new Order();
        o.id = s.nextId++;
        o.orderId = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", ++s.orderSeq);
        o.userId = u.id;
        o.type = type;
        o.ct = System.currentTimeMillis();
        s.orders.add(o);
        return o;
    }

    private static void addCredit(long userId, String name, long score, int kind) {
        Credit c = new Credit();
        c.userId = userId;
        c.name = name;
        c.score = score;
        c.kind = kind;
        c.time = System.currentTimeMillis();
        shop().credits.add(c);
    }

    private static <T> List<T> page(List<T> all, Request req) {
        int start = Math.max(0, req.intOr("start", 0));
        int length = req.intOr("length", 15);
        int end = length <= 0 ? all.size() : Math.min(all.size(), start + length);
        return start >= end ? new ArrayList<T>() : all.subList(start, end);
    }

    private static Map<String, Object> paged(List<Map<String, Object>> rows, int total, Request req) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", rows);
        m.put("recordsTotal", String.valueOf(total));
        m.put("recordsFiltered", String.valueOf(total));
        m.put("draw", req.str("draw") == null ? "1" : req.str("draw"));
        return m;
    }

    private static Map<String, Object> goodsJson(Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(g.id));
        m.put("name", g.name);
        m.put("imageUrl", g.imageUrl);
        m.put("costPrice", g.costPrice);
        m.put("money", g.money);
        m.put("score", g.score);
        m.put("money1", g.money1);
        m.put("score1", g.score1);
        m.put("remNums", String.valueOf(g.remNums));
        m.put("status", String.valueOf(g.status));
        m.put("sort", String.valueOf(g.sort));
        m.put("type", "2");
        m.put("content", g.content);
        m.put("exchangeDetail", g.exchangeDetail);
        return m;
    }

    private static Map<String, Object> orderJson(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(o.id));
        m.put("orderId", o.orderId);
        m.put("type", String.valueOf(o.type));
        m.put("status", String.valueOf(o.status));
        if (o.score > 0) {
            m.put("score", String.valueOf(o.score));
        }
        if (o.moneyCents > 0) {
            m.put("money", String.valueOf(o.moneyCents));
        }
        if (o.type == 0) {
            m.put("goodsName", o.goods.name);
            m.put("goodsImg", o.goods.imageUrl);
            m.put("goodsNum", String.valueOf(o.num));
            m.put("goodsType", "0");
        } else {
            m.put("goodsName", "积分提现");
            m.put("alipayname", o.alipayName);
            m.put("alipyacount", o.alipayAccount);
        }
        return m;
    }

    private static Map<String, Object> addressJson(Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(a.id));
        m.put("userId", String.valueOf(a.userId));
        m.put("createId", String.valueOf(a.userId));
        m.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(a.ct)));
        m.put("name", a.name);
        m.put("mobile", a.mobile);
        m.put("provice", a.provice);
        m.put("city", a.city == null ? "" : a.city);
        m.put("areacode", a.areacode == null ? "" : a.areacode);
        m.put("address", a.address);
        m.put("recommend", a.recommend ? "1" : "0");
        m.put("status", "1");
        return m;
    }

    private static String priceText(Goods g) {
        List<String> parts = new ArrayList<>();
        if (g.score != null) {
            parts.add(g.score + "积分");
        }
        if (g.money != null) {
            parts.add("¥" + g.money);
        }
        if (g.money1 != null && g.score1 != null) {
            parts.add("¥" + g.money1 + "+" + g.score1 + "积分");
        }
        return esc(String.join(" 或 ", parts));
    }

    /** Yuan text ("12.5", "0") as cents; refuses what is not an amount. */
    private static long cents(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new Refusal(Status.BAD_REQUEST, "金额错误 " + yuan);
        }
    }

    private static String orZero(String s) {
        return s == null || s.trim().isEmpty() ? "0" : s.trim();
    }

    /** Points text ("150", empty for none) as a number; refuses what is not whole points. */
    private static long points(String s) {
        try {
            return new BigDecimal(orZero(s)).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new Refusal(Status.BAD_REQUEST, "积分错误 " + s);
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
