package cn.garbevel.live;

/**
 * Ids of the data-binding variables of the live and wallet layouts, in the numbering that their
 * bindings inline (the variable names sorted, _all first).
 */
public class BR {
    public static final int _all = 0;
    public static final int anchorViewModel = 1;
    public static final int apply = 2;
    public static final int configVm = 3;
    public static final int content = 4;
    public static final int detailVm = 5;
    public static final int handler = 6;
    public static final int incomeDetail = 7;
    public static final int infoViewModel = 8;
    public static final int itemInfo = 9;
    public static final int itemView = 10;
    public static final int jumpVm = 11;
    public static final int liveInfo = 12;
    public static final int liveInfoContainerViewModel = 13;
    public static final int liveSummaryViewModel = 14;
    public static final int reservation = 15;
    public static final int riceCount = 16;
    public static final int shareVm = 17;
    public static final int startPushLiveViewModel = 18;
    public static final int startVideoLiveViewModel = 19;
    public static final int viewModel = 20;
    public static final int vm = 21;
    public static final int walletConfigVm = 22;
    public static final int walletVm = 23;
}
