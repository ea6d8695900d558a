package cn.garbevel.lanvabex.activity;

/**
 * Ids share the 0x7f12 prefix and start at index 0x0002, so 0x0000 and 0x0001 are not declared.
 */
public final class R$xml {
  public static final int imagepicker_fp_path=0x7f120002;

  public static final int permission_file_paths=0x7f120003;

  public static final int standalone_badge=0x7f120004;

  public static final int standalone_badge_gravity_bottom_end=0x7f120005;

  public static final int standalone_badge_gravity_bottom_start=0x7f120006;

  public static final int standalone_badge_gravity_top_start=0x7f120007;

  public static final int standalone_badge_offset=0x7f120008;

  public static final int util_code_provider_paths=0x7f120009;

  private R$xml() {}
}
