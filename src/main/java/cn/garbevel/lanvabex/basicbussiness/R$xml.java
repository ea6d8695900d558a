package cn.garbevel.lanvabex.basicbussiness;

/**
 * Holds the XML resource IDs, with the same 0xPPTTEEEE layout. For example, 2131886082 is
 * 0x7F120002: type 0x12, entry 2.
 */
public final class R$xml {
    public static final int imagepicker_fp_path = 2131886082;
    public static final int permission_file_paths = 2131886083;
    public static final int standalone_badge = 2131886084;
    public static final int standalone_badge_gravity_bottom_end = 2131886085;
    public static final int standalone_badge_gravity_bottom_start = 2131886086;
    public static final int standalone_badge_gravity_top_start = 2131886087;
    public static final int standalone_badge_offset = 2131886088;
    public static final int util_code_provider_paths = 2131886089;

    private R$xml() {
    }
}
