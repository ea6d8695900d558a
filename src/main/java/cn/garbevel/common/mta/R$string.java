package cn.garbevel.common.mta;

public final class R$string {

    public static final int app_name = 2131689528;

    private R$string() {
    }
}
