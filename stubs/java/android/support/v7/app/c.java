// Stand-in for the support library's AppCompatActivity under its minified name.
package android.support.v7.app;

public class c extends AppCompatActivity {
}
