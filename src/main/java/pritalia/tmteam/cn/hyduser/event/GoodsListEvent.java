/*
 * Wraps one buy count per category, stored without copying the array.
 */
package pritalia.tmteam.cn.hyduser.event;

public class GoodsListEvent {
    public int[] buyNums;

    public GoodsListEvent(int[] buyNums) {
        this.buyNums = buyNums;
    }
}
