/*
 * Starts Matrix trace monitoring. It builds a trace config with FPS, slow-method, ANR and startup
 * tracing on and the fixed demo dynamic config. It registers one TracePlugin on the Matrix
 * builder, initializes Matrix, and only then starts the plugin.
 */
package com.bravavio.ac18pro.util.block;

import android.app.Application;

import com.tencent.matrix.Matrix;
import com.tencent.matrix.trace.TracePlugin;
import com.tencent.matrix.trace.config.TraceConfig;

public class MatrixUtil {

    public static void init(Application application) {

        TraceConfig traceConfig = new TraceConfig.Builder()
                .dynamicConfig(new DynamicConfigImplDemo())
                .enableFPS(true)
                .enableEvilMethodTrace(true)
                .enableAnrTrace(true)
                .enableStartup(true)
                .build();


        TracePlugin tracePlugin = new TracePlugin(traceConfig);

        Matrix.Builder builder = new Matrix.Builder(application);

        builder.plugin(tracePlugin);

        Matrix.init(builder.build());

        tracePlugin.start();
    }


}
