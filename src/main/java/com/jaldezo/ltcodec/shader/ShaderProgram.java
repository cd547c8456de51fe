/*
 * Wraps one GL program id that ShaderHelper.buildProgram makes, from two raw text resources or
 * from source strings, and lets callers activate or delete it. The id is fixed at construction,
 * and deleteProgram frees the GL object but leaves the field unchanged.
 */
package com.jaldezo.ltcodec.shader;

import android.content.Context;
import android.opengl.GLES20;

public class ShaderProgram {
    //shader id
    protected final int programId;

    /**
     * Both resources are read as text and compiled in the constructor, so it must run on a thread
     * with a current GL context.
     */
    public ShaderProgram(Context context, int vertexShaderResourceId, int fragmentShaderResourceId) {
        programId = ShaderHelper.buildProgram(
                TextResourceReader.readTextFileFromResource(context, vertexShaderResourceId),
                TextResourceReader.readTextFileFromResource(context, fragmentShaderResourceId)
        );
    }

    public ShaderProgram(String vertextCode, String fragmentCode) {
        programId = ShaderHelper.buildProgram(vertextCode, fragmentCode);
    }

    public void deleteProgram() {
        GLES20.glDeleteProgram(programId);
    }

    public int getShaderProgramId() {
        return programId;
    }

    /**
     * Makes this program current for later draw calls on the same context.
     */
    public void userProgram() {
        GLES20.glUseProgram(programId);
    }

}
