// Stand-in for the Cocos engine's activity (the engine is a host program, not rebuilt here): a
// plain Activity that, as the engine's start, makes itself GlobalObject's activity and context.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;

public class CocosActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalObject.setActivity(this);
    }
}
