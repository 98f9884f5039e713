/*
 * Loads canned response bodies from classpath resources named after an API, reading either a .json
 * or an .xml file into one string so it can stand in for a live reply. Both methods read the file
 * line by line and join the lines with no separators. They return an empty string when the
 * resource cannot be read.
 */
package com.ng.integrations.hunter.mock;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MockHunterResponse {

    public String getMockResponse(String api_name) {
        String DATA_HUNTER="";
        if (DATA_HUNTER.equals("")) {
            try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(api_name+".json")) {
                StringBuilder sb = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(in), 65728)) {
                    String line = null;
                    // readLine drops line terminators, so a file holding the lines { and } comes
                    // back as {}.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                }
                DATA_HUNTER = sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return DATA_HUNTER;
    }

    public String getMockResponseXML(String api_name) {
        String DATA_HUNTER="";
        if (DATA_HUNTER.equals("")) {
            // Same reading as the JSON variant, but with the .xml suffix.
            try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(api_name+".xml")) {
                StringBuilder sb = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(in), 65728)) {
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                }
                DATA_HUNTER = sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return DATA_HUNTER;
    }
}
