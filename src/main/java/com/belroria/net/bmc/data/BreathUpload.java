/*
 * Upload payload whose content travels as one string body, tagged by subType and sourceType.
 */
package com.belroria.net.bmc.data;

public class BreathUpload {
    public String subType;
    public String sourceType;
    public String body;
}
