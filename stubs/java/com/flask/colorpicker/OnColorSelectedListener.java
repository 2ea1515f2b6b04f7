// Stand-in for the colour picker library's colour-selected listener.
package com.flask.colorpicker;

public interface c {
    void a(int colour);
}
