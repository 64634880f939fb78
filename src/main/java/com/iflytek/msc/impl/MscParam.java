package com.iflytek.msc.impl;

import com.iflytek.inputmethod.speech.api.interfaces.INewSemanticSolveCallback;

/**
 * Parameters of one cloud recognition session: engine type, sample rate, the privacy (or session)
 * flag, and the optional scene, context and editor texts the server may use.
 */
public class MscParam {
    /**
     * These four are fixed at construction; the other fields are optional.
     */
    private final String type;
    private final int sampleRate;
    private final boolean privacy;
    private final String scene;
    private String contextInfo;
    private String editorText;
    private String speechScene;
    private INewSemanticSolveCallback semanticCallback;
    private String engineParams;

    public MscParam(String type, int sampleRate, boolean privacy, String scene) {
        this.type = type;
        this.sampleRate = sampleRate;
        this.privacy = privacy;
        this.scene = scene;
    }

    public MscParam(String type, int sampleRate, boolean privacy, String scene, String contextInfo,
                    String editorText) {
        this(type, sampleRate, privacy, scene);
        this.contextInfo = contextInfo;
        this.editorText = editorText;
    }

    public MscParam(String type, int sampleRate, boolean privacy, String scene, String contextInfo,
                    String editorText, String speechScene, INewSemanticSolveCallback semanticCallback,
                    String engineParams) {
        this(type, sampleRate, privacy, scene, contextInfo, editorText);
        this.speechScene = speechScene;
        this.semanticCallback = semanticCallback;
        this.engineParams = engineParams;
    }

    /** The parameters as the "key=value,..." string the recognizer sends; empty values are left out. */
    public String toParamString() {
        // For example, type "sms", rate 16000, privacy true and no other texts give
        // "sub=sms,rate=16000,privacy=1".
        StringBuilder builder = new StringBuilder();
        append(builder, "sub", type);
        append(builder, "rate", String.valueOf(sampleRate));
        // privacy always appears, as 1 or 0.
        append(builder, "privacy", privacy ? "1" : "0");
        append(builder, "scene", scene);
        append(builder, "context", contextInfo);
        append(builder, "text", editorText);
        append(builder, "speech_scene", speechScene);
        // engineParams is appended as is, with no key, after every other pair.
        if (engineParams != null && engineParams.length() > 0) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(engineParams);
        }
        return builder.toString();
    }

    private static void append(StringBuilder builder, String key, String value) {
        if (value == null || value.length() == 0) {
            return;
        }
        // A comma goes only between pairs, so empty leading fields leave no leading comma.
        if (builder.length() > 0) {
            builder.append(',');
        }
        builder.append(key).append('=').append(value);
    }
}
