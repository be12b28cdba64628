// Stand-in for Firebase Remote Config's listener told of each active value the app reads.
package q1;

import n3.e_2;

public interface b_2 {
    void a(String key, e_2 configs);
}
