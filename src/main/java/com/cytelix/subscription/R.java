package com.cytelix.subscription;

public final class R {
  private R() {}

  public static final class color {
    public static int colorDialogBackground = 0x7f050049;

    private color() {}
  }

  public static final class drawable {
    public static int ic_promo_banner_close = 0x7f070168;

    private drawable() {}
  }

  public static final class id {
    public static int ivPromoHolidayBanner = 0x7f0901df;

    public static int progressBar = 0x7f0902d3;

    public static int viewClaim = 0x7f090447;

    public static int viewClose = 0x7f090448;

    private id() {}
  }

  public static final class layout {
    public static int dialog_fragment_promo_holiday_banner = 0x7f0c0047;

    private layout() {}
  }

  public static final class style {
    public static int FullScreenDialogTheme = 0x7f140130;

    private style() {}
  }
}
