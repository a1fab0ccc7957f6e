/*
 * Splits characters from a Reader into tokens: runs of word (-3) or number (-2) characters,
 * strings in single or double quotes, single ordinary characters, and end of input (-1). The class
 * of each character is looked up in charTypes. The tokenizer reads one token ahead: each nextToken
 * call finishes the token begun by the previous call and puts its text into stringValue or
 * numberValue. The first character of the next token stays in lookahead and buffer, and pushBack
 * makes the next call return the same token again.
 */
package com.hp.hpl.sparta.xpath;

import java.io.IOException;
import java.io.Reader;

public class SimpleStreamTokenizer {
    public int tokenType;
    private StringBuffer buffer;
    /**
     * Type of the token whose first character the previous call already read; it becomes tokenType
     * at the start of the next call.
     */
    private int lookahead;
    private boolean pushedBack;
    public int numberValue;
    public String stringValue;
    private int[] charTypes;
    /**
     * The open quote character, or 0 outside a quoted string; while a quote is open, every
     * character is treated as part of the string.
     */
    private char quoteChar;
    private Reader reader;

    @Override
    public String toString() {
        switch(this.tokenType) {
            case -3:
                return "\"" + this.stringValue + "\"";
            case -2:
                return Integer.toString(this.numberValue);
            case -1:
                return "(EOF)";
            default:
                break;
        }

        if (this.tokenType == 34) {
            return "\"" + this.stringValue + "\"";
        } else {
            return this.tokenType == 39 ? "'" + this.stringValue + "'" : "'" + (char)this.tokenType + "'";
        }
    }

    public int nextToken() throws IOException {
        if (this.pushedBack) {
            this.pushedBack = false;
            return this.tokenType;
        } else {
            this.tokenType = this.lookahead;

            int currentToken;
            int ch;
            boolean inWhiteSpace;
            boolean done;
            do {
                inWhiteSpace = false;

                do {
                    ch = this.reader.read();
                    if (ch == -1) {
                        if (this.quoteChar != 0) {
                            throw new IOException("Unterminated quote");
                        }

                        currentToken = -1;
                    } else {
                        currentToken = this.charTypes[ch];
                    }

                    // Whitespace (-5) is skipped only outside quotes, and skipping any whitespace
                    // forces the current token to end.
                    done = this.quoteChar == 0 && currentToken == -5;
                    inWhiteSpace = inWhiteSpace || done;
                } while(done);

                if (currentToken == 39 || currentToken == 34) {
                    if (this.quoteChar == 0) {
                        this.quoteChar = (char)currentToken;
                    } else if (this.quoteChar == currentToken) {
                        this.quoteChar = 0;
                    }
                }

                if (this.quoteChar != 0) {
                    currentToken = this.quoteChar;
                }

                // A token grows only while the new character's class equals tokenType and that
                // class is word, number or a quote. For example, the space in "ab cd" ends the
                // word ab even though c starts another word run.
                done = inWhiteSpace || !((this.tokenType < -1 || this.tokenType == 39 || this.tokenType == 34) && this.tokenType == currentToken);
                if (done) {
                    switch(this.tokenType) {
                        case -3:
                            this.stringValue = this.buffer.toString();
                            this.buffer.setLength(0);
                            break;
                        case -2:
                            this.numberValue = Integer.parseInt(this.buffer.toString());
                            this.buffer.setLength(0);
                            break;
                        default:
                            if (this.tokenType == 34 || this.tokenType == 39) {
                                // Drops the opening and closing quote, so the input 'ab' yields
                                // ab.
                                this.stringValue = this.buffer.toString().substring(1, this.buffer.length() - 1);
                                this.buffer.setLength(0);
                            }
                    }

                    if (currentToken == -5) {
                    } else if (currentToken == -6) {
                        this.lookahead = ch;
                    } else {
                        this.lookahead = currentToken;
                    }
                }

                switch(currentToken) {
                    case -3:
                    case -2:
                        break;
                    default:
                        // Only characters of word, number or quoted tokens go into buffer;
                        // continue jumps straight to the loop test.
                        if (currentToken != 34 && currentToken != 39) {
                            continue;
                        }
                }
                this.buffer.append((char)ch);
            } while(!done);

            return this.tokenType;
        }
    }

    /**
     * There is only one level: a second pushBack before the next nextToken call has no further
     * effect.
     */
    public void pushBack() {
        this.pushedBack = true;
    }
}
