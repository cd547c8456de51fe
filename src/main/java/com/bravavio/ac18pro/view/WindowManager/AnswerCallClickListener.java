package com.bravavio.ac18pro.view.WindowManager;

import android.content.Context;
import android.view.View;


// Shared click listener: classId selects which handler receives the click
public final class AnswerCallClickListener implements View.OnClickListener {
    public final int classId;
    public final int callType;
    public final Object context;

    /**
     * classId 0 answers an incoming call with the given type and context.
     */
    public AnswerCallClickListener(int type, Context context) {
        classId = 0;
        callType = type;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // classId picks the handler, and context is cast to match it. Only the constructors set
        // that pairing, so they must stay in step.
        switch (classId) {
            case 0:
                FloatWindowManager.onPhoneOnClick(callType, (Context) context, view);
                return;
        }
    }
}
