// Local stand-in for the app's backend: the billing service behind recharges, VIP, order payments,
// paid photos and the real-name fee. It answers UNPAID; only test code may switch it to PAID.
package stub.backend;

public final class Billing {
    public enum Status { PAID, UNPAID }

    /** What every charge answers. Only tests set this to {@link Status#PAID}. */
    public static volatile Status answer = Status.UNPAID;

    private Billing() { }

    static Status charge(String userId, String item, double amount) {
        Status status = answer;
        System.out.println("[backend stand-in] billing " + item + " " + amount + " for " + userId + ": " + status);
        return status;
    }
}
