package com.bravavio.ac18pro.view.WindowManager;

import android.content.Context;
import android.view.View;


// Shared click listener: classId selects which handler receives the click
public final class FloatWindowManager$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final int classId;
    public final int intArg;
    public final Object target;

    /**
     * classId 0 answers an incoming call with the given type and context.
     */
    public FloatWindowManager$$ExternalSyntheticLambda1(int type, Context context) {
        classId = 0;
        intArg = type;
        target = context;
    }

    @Override
    public final void onClick(View view) {
        // classId picks the handler, and target is cast to match it. Only the constructors set
        // that pairing, so they must stay in step.
        switch (classId) {
            case 0:
                FloatWindowManager.onPhoneOnClick(intArg, (Context) target, view);
                return;
        }
    }
}
