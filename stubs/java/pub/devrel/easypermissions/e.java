// Stand-in for EasyPermissions' R class under its minified name: the string ids the app reads.
package pub.devrel.easypermissions;

public final class e {
    public static final class a_2 {
        public static final int rationale_ask_again = R.string.rationale_ask_again;
        public static final int title_settings_dialog = R.string.title_settings_dialog;
    }
}
