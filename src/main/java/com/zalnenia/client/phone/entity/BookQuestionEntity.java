/*
 * Read-only model of a question set: each Question carries its text, a logo and a list of Answer
 * items, and each Answer carries an image, a tip, a tip image and a correctness mark. There are no
 * setters and no constructors with arguments, so every field keeps its Java default, null or
 * false, unless it is filled from outside these methods.
 */
package com.zalnenia.client.phone.entity;

import java.util.List;

public class BookQuestionEntity {
    private List<Question> data;

    public List<Question> getData() {
        return data;
    }

    public static class Question {
        private String question;
        private String logo;
        private List<Answer> answers;

        public String getQuestion() {
            return question;
        }

        public String getLogo() {
            return logo;
        }

        public List<Answer> getAnswers() {
            return answers;
        }

        public static class Answer {
            private String img;
            private String tip;
            private String tipImg;
            private boolean correct;

            public String getImg() {
                return img;
            }

            public String getTip() {
                return tip;
            }

            public String getTipImg() {
                return tipImg;
            }

            public boolean isCorrect() {
                return correct;
            }
        }
    }
}
