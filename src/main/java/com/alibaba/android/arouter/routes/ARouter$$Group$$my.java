/*
 * Registers sixteen activity routes of the "my" group in the map passed to loadInto. Each put
 * builds its RouteMeta the same way: type ACTIVITY, the target class, the key rewritten in lower
 * case, the group "my", and then null, -1 and Integer.MIN_VALUE. The entries are written in
 * alphabetical key order, which has no effect on what the map ends up holding.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valdelor.my.account.AccountDetailedActivity;
import com.valdelor.my.account.AccountInfoActivity;
import com.valdelor.my.account.AccountPayActivity;
import com.valdelor.my.account.AccountRechargeActivity;
import com.valdelor.my.account.AccountWithdrawalActivity;
import com.valdelor.my.account.RealNameProveActivity;
import com.valdelor.my.album.MyAlbumActivity;
import com.valdelor.my.attention.AttentionActivity;
import com.valdelor.my.feedback.FeedBackActivity;
import com.valdelor.my.invitation.InvListActivity;
import com.valdelor.my.redbag.RedbagDetailActivity;
import com.valdelor.my.redbag.RedbagSendActivity;
import com.valdelor.my.servers.ServersCenterActivity;
import com.valdelor.my.servers.ServersResultActivity;
import com.valdelor.my.servers.ToServersActivity;
import com.valdelor.my.vip.VipCenterActivity;

import java.util.Map;

public class ARouter$$Group$$my implements IRouteGroup {
  /**
   * The map must be non-null, since put on null throws NullPointerException. The method writes
   * sixteen keys and reads nothing, so entries other groups put under other keys are left
   * untouched.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Worked case: the key "/my/AccountDetailedActivity" gives the stored path
    // "/my/accountdetailedactivity", with every letter lower-cased and the slashes unchanged.
    atlas.put("/my/AccountDetailedActivity", RouteMeta.build(RouteType.ACTIVITY, AccountDetailedActivity.class, "/my/accountdetailedactivity", "my", null, -1, -2147483648));
    atlas.put("/my/AccountInfoActivity", RouteMeta.build(RouteType.ACTIVITY, AccountInfoActivity.class, "/my/accountinfoactivity", "my", null, -1, -2147483648));
    atlas.put("/my/AccountPayActivity", RouteMeta.build(RouteType.ACTIVITY, AccountPayActivity.class, "/my/accountpayactivity", "my", null, -1, -2147483648));
    atlas.put("/my/AccountRechargeActivity", RouteMeta.build(RouteType.ACTIVITY, AccountRechargeActivity.class, "/my/accountrechargeactivity", "my", null, -1, -2147483648));
    atlas.put("/my/AccountWithdrawalActivity", RouteMeta.build(RouteType.ACTIVITY, AccountWithdrawalActivity.class, "/my/accountwithdrawalactivity", "my", null, -1, -2147483648));
    atlas.put("/my/AttentionActivity", RouteMeta.build(RouteType.ACTIVITY, AttentionActivity.class, "/my/attentionactivity", "my", null, -1, -2147483648));
    atlas.put("/my/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/my/feedbackactivity", "my", null, -1, -2147483648));
    // Here the key segment, the class name and the lower-cased stored path all derive from
    // InvListActivity. Renaming one without the others breaks the lower-case match that every
    // entry keeps.
    atlas.put("/my/InvListActivity", RouteMeta.build(RouteType.ACTIVITY, InvListActivity.class, "/my/invlistactivity", "my", null, -1, -2147483648));
    atlas.put("/my/MyAlbumActivity", RouteMeta.build(RouteType.ACTIVITY, MyAlbumActivity.class, "/my/myalbumactivity", "my", null, -1, -2147483648));
    // The trailing null, -1 and -2147483648 are identical to those in every other entry of this
    // group.
    atlas.put("/my/RealNameProveActivity", RouteMeta.build(RouteType.ACTIVITY, RealNameProveActivity.class, "/my/realnameproveactivity", "my", null, -1, -2147483648));
    atlas.put("/my/RedbagDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RedbagDetailActivity.class, "/my/redbagdetailactivity", "my", null, -1, -2147483648));
    atlas.put("/my/RedbagSendActivity", RouteMeta.build(RouteType.ACTIVITY, RedbagSendActivity.class, "/my/redbagsendactivity", "my", null, -1, -2147483648));
    atlas.put("/my/ServersCenterActivity", RouteMeta.build(RouteType.ACTIVITY, ServersCenterActivity.class, "/my/serverscenteractivity", "my", null, -1, -2147483648));
    atlas.put("/my/ServersResultActivity", RouteMeta.build(RouteType.ACTIVITY, ServersResultActivity.class, "/my/serversresultactivity", "my", null, -1, -2147483648));
    atlas.put("/my/ToServersActivity", RouteMeta.build(RouteType.ACTIVITY, ToServersActivity.class, "/my/toserversactivity", "my", null, -1, -2147483648));
    // This is the last of sixteen entries. A new route needs its import and a key that no other
    // put uses, or Map.put silently replaces the earlier RouteMeta.
    atlas.put("/my/VipCenterActivity", RouteMeta.build(RouteType.ACTIVITY, VipCenterActivity.class, "/my/vipcenteractivity", "my", null, -1, -2147483648));
  }
}
