/*
 * Compiles GLSL vertex and fragment source into shader objects, links them into a program object
 * and validates it, all through GLES 2.0 calls that need a current GL context on the calling
 * thread. buildProgram chains the steps: compile both shaders, link them, flag the shaders for
 * deletion, then validate the program. The compile and link steps report failure by returning 0
 * instead of throwing, so callers tell success from failure only by checking for a zero id.
 */
package com.jaldezo.ltcodec.shader;

import static android.opengl.GLES20.GL_COMPILE_STATUS;
import static android.opengl.GLES20.GL_FRAGMENT_SHADER;
import static android.opengl.GLES20.GL_LINK_STATUS;
import static android.opengl.GLES20.GL_VALIDATE_STATUS;
import static android.opengl.GLES20.GL_VERTEX_SHADER;
import static android.opengl.GLES20.glAttachShader;
import static android.opengl.GLES20.glCompileShader;
import static android.opengl.GLES20.glCreateProgram;
import static android.opengl.GLES20.glCreateShader;
import static android.opengl.GLES20.glDeleteProgram;
import static android.opengl.GLES20.glDeleteShader;
import static android.opengl.GLES20.glGetError;
import static android.opengl.GLES20.glGetProgramInfoLog;
import static android.opengl.GLES20.glGetProgramiv;
import static android.opengl.GLES20.glGetShaderInfoLog;
import static android.opengl.GLES20.glGetShaderiv;
import static android.opengl.GLES20.glLinkProgram;
import static android.opengl.GLES20.glShaderSource;
import static android.opengl.GLES20.glValidateProgram;

public class ShaderHelper {
    private static final String TAG = "ShaderHelper";

    public static int compileVertexShader(String shaderCode) {
        return compileShader(GL_VERTEX_SHADER, shaderCode);
    }

    public static int compileFragmentShader(String shaderCode) {
        return compileShader(GL_FRAGMENT_SHADER, shaderCode);
    }

    /**
     * Creates a shader object of the given type, uploads and compiles the source, and returns the
     * new id, or 0 if creation or compilation fails.
     */
    private static int compileShader(int type, String shaderCode) {
        //创建shader编译器
        final int shaderObjectId = glCreateShader(type);
        // glCreateShader returns 0 on failure; glGetError reads and clears the pending error flag
        // so it does not show up in an unrelated later error check.
        if (shaderObjectId == 0) {
            glGetError();
            return 0;
        }
        //上传shader
        glShaderSource(shaderObjectId, shaderCode);
        //编译shader
        glCompileShader(shaderObjectId);
        //验证shader
        final int[] compileStatus = new int[1];
        // Only element 0 of compileStatus is written; 0 (GL_FALSE) means the source did not
        // compile.
        glGetShaderiv(shaderObjectId, GL_COMPILE_STATUS, compileStatus, 0);

        glGetShaderInfoLog(shaderObjectId);

        // A failed shader is deleted so its id is not leaked, and the caller gets 0 instead.
        if (compileStatus[0] == 0) {
            //验证失败
            glDeleteShader(shaderObjectId);
            glGetError();
            return 0;
        }
        //返回shader
        return shaderObjectId;
    }

    //链接程序
    public static int linkProgram(int vertextShaderId, int fragmentShaderId) {
        //创建程序
        final int programObjectId = glCreateProgram();
        // A zero program id means creation failed; the error flag is cleared the same way as in
        // compileShader.
        if (programObjectId == 0) {
            glGetError();
            return 0;
        }
        //加入shader
        glAttachShader(programObjectId, vertextShaderId);
        // Both shaders must be attached before glLinkProgram, because linking combines whatever is
        // attached at that moment.
        glAttachShader(programObjectId, fragmentShaderId);
        //链接程序
        glLinkProgram(programObjectId);
        //验证结果
        final int[] linkStatus = new int[1];
        glGetProgramiv(programObjectId, GL_LINK_STATUS, linkStatus, 0);
        glGetProgramInfoLog(programObjectId);
        // A failed link deletes the program object and returns 0, mirroring the compile failure
        // path.
        if (linkStatus[0] == 0) {
            glDeleteProgram(programObjectId);
            glGetError();
            return 0;
        }
        return programObjectId;
    }

    /**
     * Returns true when GL_VALIDATE_STATUS is nonzero; validation checks whether the program can
     * run under the GL state current at the time of the call.
     */
    public static boolean validateProgram(int programObjectId) {
        glValidateProgram(programObjectId);
        final int[] validationStatus = new int[1];
        glGetProgramiv(programObjectId, GL_VALIDATE_STATUS, validationStatus, 0);
        glGetProgramInfoLog(programObjectId);
        return validationStatus[0] != 0;

    }

    public static int buildProgram(String vertexShaderSource, String fragmentShaderSource) {
        int vertexShader = compileVertexShader(vertexShaderSource);
        int fragmentShader = compileFragmentShader(fragmentShaderSource);
        int program = linkProgram(vertexShader, fragmentShader);
        // Shaders attached to a program are only flagged for deletion here; GL frees them once
        // they are detached or the program is deleted, so the linked program keeps working.
        glDeleteShader(vertexShader);
        glDeleteShader(fragmentShader);
        validateProgram(program);
        return program;
    }
}
