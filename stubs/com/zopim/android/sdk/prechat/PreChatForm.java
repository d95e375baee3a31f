// Stand-in for the Zopim chat SDK (a chat service, not served by any registry here): only the members this app calls.
package com.zopim.android.sdk.prechat;

/**
 * Which visitor fields the chat asks for before it starts, and how.
 */
public class PreChatForm {

    public enum Field {
        NOT_REQUIRED,
        OPTIONAL,
        OPTIONAL_EDITABLE,
        REQUIRED,
        REQUIRED_EDITABLE
    }

    private final Field name;
    private final Field email;
    private final Field phoneNumber;
    private final Field department;
    private final Field message;

    private PreChatForm(Builder builder) {
        name = builder.name;
        email = builder.email;
        phoneNumber = builder.phoneNumber;
        department = builder.department;
        message = builder.message;
    }

    public static class Builder {

        private Field name = Field.NOT_REQUIRED;
        private Field email = Field.NOT_REQUIRED;
        private Field phoneNumber = Field.NOT_REQUIRED;
        private Field department = Field.NOT_REQUIRED;
        private Field message = Field.NOT_REQUIRED;

        public Builder name(Field field) {
            name = field;
            return this;
        }

        public Builder email(Field field) {
            email = field;
            return this;
        }

        public Builder phoneNumber(Field field) {
            phoneNumber = field;
            return this;
        }

        public Builder department(Field field) {
            department = field;
            return this;
        }

        public Builder message(Field field) {
            message = field;
            return this;
        }

        public PreChatForm build() {
            return new PreChatForm(this);
        }
    }
}
