package cn.garbevel.lanvabex.activity;

/**
 * Ids here belong to quantity strings and are read with getQuantityString, which picks the form by
 * count.
 */
public final class R$plurals {
  public static final int mtrl_badge_content_description=0x7f0d0001;

  private R$plurals() {}
}
