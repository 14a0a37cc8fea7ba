/*
 * Gives the views of the account layouts the names the binding classes look them up by, each field
 * holding the number aapt put in R.id under the same name. The class has no state and no
 * instances, so these static fields are its whole use. If a layout renames or removes an
 * android:id, the build fails at its R reference here rather than at a lookup.
 */
package generated.resources.my;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class ViewIds {
    /**
     * Private and empty: the class only holds constants and is never instantiated.
     */
    private ViewIds() {
    }

    /**
     * Each field name matches the R.id name it copies, kept in alphabetical order. To expose
     * another view, add a field whose name and R.id reference both match its android:id.
     */
    public static final int cardView = R.id.cardView;
    public static final int emptyText = R.id.emptyText;
    public static final int firstInput = R.id.firstInput;
    public static final int group = R.id.group;
    /**
     * The info, pay, prove and item families are numbered with ordinal words, but the numbers
     * skip, as there is no infoFirstText or proveFirstText. Check that a field exists before
     * relying on a position.
     */
    public static final int infoFifthButton = R.id.infoFifthButton;
    public static final int infoFirstButton = R.id.infoFirstButton;
    public static final int infoFourthButton = R.id.infoFourthButton;
    public static final int infoFourthText = R.id.infoFourthText;
    public static final int infoSecondButton = R.id.infoSecondButton;
    public static final int infoSecondText = R.id.infoSecondText;
    public static final int infoSixthButton = R.id.infoSixthButton;
    public static final int infoThirdButton = R.id.infoThirdButton;
    public static final int infoThirdText = R.id.infoThirdText;
    public static final int itemFirstText = R.id.itemFirstText;
    public static final int itemSecondText = R.id.itemSecondText;
    public static final int itemThirdText = R.id.itemThirdText;
    public static final int payEighthText = R.id.payEighthText;
    public static final int payFifthText = R.id.payFifthText;
    public static final int payFirstButton = R.id.payFirstButton;
    public static final int payFirstSwitch = R.id.payFirstSwitch;
    public static final int payFirstText = R.id.payFirstText;
    public static final int payFourthText = R.id.payFourthText;
    public static final int paySecondButton = R.id.paySecondButton;
    public static final int paySecondSwitch = R.id.paySecondSwitch;
    public static final int paySecondText = R.id.paySecondText;
    public static final int paySeventhText = R.id.paySeventhText;
    public static final int paySixthText = R.id.paySixthText;
    public static final int payThirdText = R.id.payThirdText;
    public static final int payTitleText = R.id.payTitleText;
    public static final int proveFifthText = R.id.proveFifthText;
    public static final int proveNinthText = R.id.proveNinthText;
    public static final int proveSecondText = R.id.proveSecondText;
    public static final int proveSeventhText = R.id.proveSeventhText;
    public static final int proveSixthText = R.id.proveSixthText;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int secondInput = R.id.secondInput;
    public static final int separator = R.id.separator;
    public static final int submitButton = R.id.submitButton;
    public static final int tabLayout = R.id.tabLayout;
    /**
     * R.id.toolbar is one number shared by every layout with that id, so this field equals
     * MessageViewIds.toolbar. A lookup must start from the right root view to reach the intended
     * toolbar.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int viewPager = R.id.viewPager;
}
