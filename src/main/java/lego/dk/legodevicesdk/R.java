package lego.dk.legodevicesdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notify_panel_notification_icon_bg = 2130903040;
    }

    public static final class id {
        private id() {
        }

        public static final int title = 2130968601;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131165189;
    }
}
