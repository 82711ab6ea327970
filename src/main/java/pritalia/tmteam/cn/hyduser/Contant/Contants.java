/*
 * Builds each request address as HOST plus a query with c=App and an action name; callers append
 * the remaining parameters, and SHOP_INFO already ends at sid=.
 */
package pritalia.tmteam.cn.hyduser.Contant;

/**
 * 服务器地址
 */
public class Contants {
    public static final String HOST = "http://www.shop-portal.example/weixin.php";
    // 首页数据，调用方再拼上 &lat=…&lng=…
    public static final String HOME = HOST + "?c=App&a=home";
    // 首页加载更多商家，调用方再拼上 &num=…
    public static final String ADD_HOME = HOST + "?c=App&a=addhome";
    // 商家详情，调用方再拼上商家的 sid
    public static final String SHOP_INFO = HOST + "?c=App&a=shopinfo&sid=";
}
