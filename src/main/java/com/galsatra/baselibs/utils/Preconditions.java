/*
 * Null check that returns its argument or throws NullPointerException with a message built by
 * formatMessage. formatMessage replaces each "%s" in the template with the next argument, in
 * order, and appends any leftover arguments in square brackets. Only "%s" is recognised as a
 * placeholder.
 */
package com.galsatra.baselibs.utils;

import androidx.annotation.Nullable;

public final class Preconditions {

    private Preconditions() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static <T> T checkNotNull(T reference, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(formatMessage(errorMessageTemplate, errorMessageArgs));
        } else {
            return reference;
        }
    }

    static String formatMessage(String template, @Nullable Object... args) {
        // A null template becomes "null", so indexOf below still works.
        String text = String.valueOf(template);
        // Reserves about 16 characters per argument; args itself must be non-null here.
        StringBuilder builder = new StringBuilder(text.length() + args.length * 16);
        int templateStart = 0;
        int i;
        for (i = 0; i < args.length; ++i) {
            int placeholderStart = text.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(text.substring(templateStart, placeholderStart));
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
        }

        builder.append(text.substring(templateStart));
        // Template "a %s b" with args {1, 2, 3} fills one placeholder and leaves i at 1, giving "a
        // 1 b [2, 3]".
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);

            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
