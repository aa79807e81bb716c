/*
 * Wraps one file with line-based append, read and overwrite operations used by the log cache and
 * its count record. Each method opens and closes its own reader or writer, so no stream stays open
 * between calls and callers can mix methods in any order. I/O errors are printed and swallowed, so
 * callers see failure only as a null result or a false return. Lines are written with "\r\n",
 * which BufferedReader.readLine strips again on read.
 */
package com.zalnenia.playerkit.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class FileController {

    private File file;

    FileController(File file){
        this.file = file;
    }

    private FileController() {

    }

    /**
     * Appends input plus "\r\n" as one line; FileWriter in append mode creates a missing file.
     */
    void addln(String input){
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file,true));
            writer.write(input + "\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Flush and close run even after a write error, so the file handle is released; a
            // writer that failed to open is null and skipped.
            if(writer!=null){
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Like addln but with no line end, so the next append continues the same line.
     */
    void add(String input){
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file,true));
            writer.write(input);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(writer!=null){
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns the whole file as one string with line ends removed, so lines are joined with
     * nothing between them; a missing file or one with no lines gives null.
     */
    StringBuilder read(){
        if(!file.exists()){
            return null;
        }
        StringBuilder result = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String temp = null;
            while ((temp = reader.readLine())!=null){
                // The builder is created only on the first line, which is why an empty file yields
                // null rather than an empty builder.
                if(result==null){
                    result = new StringBuilder();
                }
                result.append(temp);
            }
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(reader!=null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns each line as its own element in file order, or null when the file is missing, empty
     * or cannot be opened.
     */
    List<String> readListLimitLine(){
        if(!file.exists()){
            return null;
        }
        List<String> result = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String temp = null;
            while ((temp = reader.readLine())!=null){
                if(result==null){
                    result = new ArrayList<>();
                }
                result.add(temp);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(reader!=null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Like read but puts "\r\n" back after each line, so override can write the text back as
     * separate lines; a missing file ends in a caught FileNotFoundException and a null result.
     */
    StringBuilder readln(){
        StringBuilder result = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String temp = null;
            while ((temp = reader.readLine())!=null){
                if(result==null){
                    result = new StringBuilder();
                }
                result.append(temp).append("\r\n");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(reader!=null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns lines from zero-based index startLine onward, each ending in "\r\n"; a five-line
     * file with startLine 2 yields its last three lines.
     */
    StringBuilder readFromPositionln(int startLine){
        StringBuilder result = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String temp = null;
            int count = 0;
            while ((temp = reader.readLine())!=null){
                // The builder is made on the first line even if that line is skipped, so a
                // non-empty file shorter than startLine gives an empty builder, not null.
                if(result==null){
                    result = new StringBuilder();
                }
                if(count>=startLine){
                    result.append(temp).append("\r\n");
                }
                count++;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(reader!=null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    void override(String input){
        BufferedWriter writer = null;
        try {
            // Without the append flag FileWriter truncates first, so input replaces the whole
            // content.
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(input);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(writer!=null){
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True only when the file existed and File.delete succeeded.
     */
    boolean delete(){
        boolean result = false;
        if(file.exists()){
            result = file.delete();
        }
        return result;
    }
}
