// Stand-in for the version-check library's (hidden name) UI data: the texts and download address
// of one update, kept in a Bundle under "title", "content", "download_url".
package f.a.a.d.a;

import android.os.Bundle;

public class d_2 {
    public final Bundle a = new Bundle();
}
