/*
 * Turns a 16-character iCode and a device serial into a VtltICode. decode checks the format,
 * upper-cases the code and maps look-alike letters to digits. An all-digit code is first tried as
 * the decimal layout in decodeICode1_5, which is checked by getCheckNum1_5. Any other code is read
 * as pairs of 32-symbol characters, each pair a 10-bit value from getRealValue. A checksum of the
 * serial both picks the code type and is subtracted from each field.
 */
package com.belroria.icode;

import com.belroria.entity.decode.VtltICode;

import java.util.Locale;

public class ICodeParser {
    
    /**
     * Each symbol's index (0 to 31) is its digit value, so one character carries 5 bits.
     */
    private static final byte []    iCodeConvertTable = new byte[] { '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G',
            	'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'U',
                'T', 'V', 'W', 'X', 'Y'
        };
    
    /**
     * Only isold, isicode1_3 and isnew survive detection in decode; isnull and ishigh lead to the
     * 0x5b retry.
     */
    enum CodeType {
        isold, isnew, isnull, ishigh, isicode1_3
    };
    
    
    public ICodeParser() {
    }
    
    /**
     * Throws InvalidICodeException for a bad format, a failed checksum or a character outside the
     * table. A null strSerial throws NullPointerException.
     */
    public VtltICode decode(String strICode , String strSerial) throws Exception {
        if(!RegexUtil.isiCode(strICode)) {
            throw new InvalidICodeException("Invalide iCode : " + strICode);
        }
        
        // Locale.ENGLISH keeps the upper-casing locale-independent, so letters map to the table
        // symbols on any device.
        char [] iCodeBuffer = strICode.toUpperCase(Locale.ENGLISH).toCharArray();
        assert(iCodeBuffer.length == 16);
        char [] serialBuffer = strSerial.toUpperCase(Locale.ENGLISH).toCharArray();
        
        // correct input error
        correctInputError(iCodeBuffer);
        
        VtltICode iCode = null;
        // The digit test runs on the original string, not on the corrected buffer. A null result
        // from the decimal path falls through to the base-32 path.
        if(RegexUtil.isAllNum(strICode)) {
            iCode = decodeICode1_5(iCodeBuffer, serialBuffer);
            if(iCode != null)
                return iCode;
        }
        
        /* iCode 1/2/3/ and .... */
        char[] tempiCodeBuf = new char[iCodeBuffer.length + 2];
        // The body is copied as two 8-character halves with '\0' at index 8 and at index 17, and
        // checksummed from index 2.
        System.arraycopy(iCodeBuffer, 0, tempiCodeBuf, 0, 8);
        System.arraycopy(iCodeBuffer, 8, tempiCodeBuf, 9, 8);
        tempiCodeBuf[17] = '\0';
        tempiCodeBuf[8] = '\0';
                
        iCode = new VtltICode();
        iCode.setiCode(strICode);

        // The first pair holds the body checksum plus the serial checksum in its low 8 bits, with
        // bit 9 flagging the 1.4 layout.
        int sumCRC = getRealValue(iCodeBuffer[0], iCodeBuffer[1]);
        boolean isVersion1_4 = (sumCRC >> 9 & 0x01) > 0 ? true : false;
        
        short serialCRC;
        CodeType type = CodeType.isnull;
        // The seed depends on the code: 0x5a when index 6 or 11 is '-', otherwise 0x5c. serialCRC
        // keeps the value of the seed that matched and is reused below as the field offset.
        if (iCodeBuffer[6] == '-' || iCodeBuffer[11] == '-') {
            serialCRC = CRCUtil.getCRC8((short) 0x5a, serialBuffer, 0,serialBuffer.length);
            if (((sumCRC - serialCRC) & 0xff) == CRCUtil.getCRC8((short) 0x5a, tempiCodeBuf, 2, 15))
                type = CodeType.isold;
        } else {
            serialCRC = CRCUtil.getCRC8((short) 0x5c, serialBuffer, 0,serialBuffer.length);
            if (((sumCRC - serialCRC) & 0xff) == CRCUtil.getCRC8((short) 0x5c, tempiCodeBuf, 2, 15))
                type = CodeType.isicode1_3;
            else
                type = CodeType.ishigh;
        }
        
        // The retry with seed 0x5b also requires '-' at index 6; otherwise the code is rejected.
        if (type == CodeType.isnull || type == CodeType.ishigh) {
            serialCRC = CRCUtil.getCRC8((short) 0x5b, serialBuffer, 0,serialBuffer.length);
            if (((sumCRC - serialCRC) & 0xff) != CRCUtil.getCRC8((short) 0x5b, tempiCodeBuf, 2, 15) || iCodeBuffer[6] != '-') {
                throw new InvalidICodeException("Invalide iCode : " + strICode);
            } else
                type = CodeType.isnew;
        }
        
        // Day buckets pick the period, e.g. totalDays 40 gives period 30.
        int totalDays = getRealValue(iCodeBuffer[2], iCodeBuffer[3]) - serialCRC;
        if (totalDays < 7)
        	iCode.setPeriod(1); 
        else if (totalDays < 30)
        	iCode.setPeriod(7); 
        else if (totalDays < 90)
        	iCode.setPeriod(30); 
        else if (totalDays < 182)
        	iCode.setPeriod(90); 
        else if (totalDays < 365)
        	iCode.setPeriod(182); 
        else
        	iCode.setPeriod(365);
        
        // For 40 days with period 30, validDays is 10.
        iCode.setValidDays(totalDays - iCode.getPeriod());

        // Minutes, AHI and SNI subtract only the low 4 bits of serialCRC.
        int Minute = getRealValue(iCodeBuffer[4], iCodeBuffer[5])- (serialCRC & 0x000f);
        iCode.setComplMinute(Minute);
        
        int MeanP;
        if (type == CodeType.ishigh || type == CodeType.isicode1_3) {
            MeanP = getRealValue(iCodeBuffer[7], iCodeBuffer[8])
                    - (serialCRC);
        } else
            MeanP = getRealValue(iCodeBuffer[7], iCodeBuffer[8]) - serialCRC;

        // In 1.4 codes only the low 6 bits are MeanP; bits 6 to 8 go into TreatP below.
        iCode.setMeanP(isVersion1_4 ? (MeanP & 0x3f) : MeanP);

        // Except in old codes, the low 5 bits hold P95 minus MeanP and the higher bits hold
        // best30. For example, 71 after the offset gives P95 = 7 + MeanP and best30 = 2.
        int nP95 = getRealValue(iCodeBuffer[9], iCodeBuffer[10]);
        if (type == CodeType.isold) {
            iCode.setP95(nP95 - serialCRC);
            iCode.setBest30(0);
        } else if (type == CodeType.isicode1_3) {
            nP95 -= (serialCRC & 0x000f);
            iCode.setP95((nP95 & 0x1f) + iCode.getMeanP());
            iCode.setBest30((short) (nP95 >> 5));
        } else {
            nP95 -= serialCRC;
            iCode.setP95((nP95 & 0x1f) + iCode.getMeanP());
            iCode.setBest30((short) (nP95 >> 5));
        }

        // A nonzero best30 on a 365-day code marks a 60-day period, so one is removed from best30.
        if (iCode.getBest30() > 0 && iCode.getPeriod() == 365) {
            iCode.setPeriod(60);
            iCode.setBest30((short)(iCode.getBest30() - 1));
        }

        int AHI;
        if (type == CodeType.ishigh || type == CodeType.isicode1_3) {
            AHI = getRealValue(iCodeBuffer[12], iCodeBuffer[13]);
        } else
            AHI = getRealValue(iCodeBuffer[12], iCodeBuffer[13]);

        AHI -= (serialCRC & 0x000f);
        iCode.setAhi(AHI);

        // SNI is stored one higher than its value, hence the extra 1.
        int SNI = getRealValue(iCodeBuffer[14], iCodeBuffer[15])
                - (serialCRC & 0x000f) - 1;
        iCode.setSni(SNI);

        // Indexes 6 and 11 form the leak pair. In isnew and isold codes this pair is not read
        // because it may hold '-', which is not in the table.
        if (type == CodeType.ishigh || type == CodeType.isicode1_3) {
            int Leak = getRealValue(iCodeBuffer[6], iCodeBuffer[11]);

            if (!isVersion1_4) {
                Leak -= serialCRC;
            }
            iCode.setLeak(Leak);
        } else {
        	iCode.setLeak(0);
        }

        // TreatP = MeanP bits 6-8 + (leak bits 7-9 << 3), and leak keeps its low 7 bits. For
        // example, MeanP 453 gives 7 in the low part.
        if (isVersion1_4) {
        	iCode.setTreatP((MeanP >> 6 & 0x07) + 
                    ((iCode.getLeak() >> 7 & 0x07) << 3));
            iCode.setLeak(iCode.getLeak() & 0x7f);
        }
        
        return iCode;
    }

    /**
     * Replaces O, I, Z and S in place with 0, 1, 2 and 5.
     */
    protected void correctInputError(char[] iCode) {
        for (int i = 0; i < iCode.length; i++) {
            switch (iCode[i]) {
            case 'O':
            case 'o':
                iCode[i] = '0';
                break;
            case 'I':
            case 'i':
                iCode[i] = '1';
                break;
            case 'Z':
            case 'z':
                iCode[i] = '2';
                break;
            case 'S':
            case 's':
                iCode[i] = '5';
                break;                
            }
        }
    }

    /**
     * Returns null when indexes 13-15 do not spell the three decimal digits of getCheckNum1_5, or
     * when index 0 is not a known period digit.
     */
    protected VtltICode decodeICode1_5(char [] iCodeBuf, char [] serialBuf) {
        int nDeviceCRC1, nDeviceCRC2, nDeviceCRC3;
        VtltICode pICodeObj = null;
        String strICode;
        int theraPercent;
        int minutes;
        int p95;
        int ahi;
        int best30;

        nDeviceCRC1 = getCheckNum1_5(iCodeBuf, serialBuf);
        nDeviceCRC2 = nDeviceCRC1;
        nDeviceCRC1 /= 100;        // 百位;
        nDeviceCRC3 = nDeviceCRC2;
        nDeviceCRC2 /= 10;         // X0
        nDeviceCRC3 %= 10;         // 00X;

        // A check value of 427 must appear as '4', '2', '7'.
        char t1_ch = (char) (nDeviceCRC1 + '0');
        char t2_ch = (char) (nDeviceCRC2 % 10 + '0');
        char t3_ch = (char) (nDeviceCRC3 + '0');

        if ((iCodeBuf[13] == t1_ch) && (iCodeBuf[14] == t2_ch)
                && (iCodeBuf[15] == t3_ch)) // check pass
        {
            pICodeObj = new VtltICode();

            // '3' and '7' both give 60 days, and '4' and '8' both give 90. Only '7' and '8' switch
            // the code to type 16.
            switch (iCodeBuf[0]) {
            case '0':
            	pICodeObj.setPeriod(1); // 1 day
                break;
            case '1':
                pICodeObj.setPeriod(7); // 7 day
                break;
            case '2':
                pICodeObj.setPeriod(30); // 30 day
                break;
            case '7':
            case '3':
                pICodeObj.setPeriod(60);
                break;
            case '4':
            case '8':
                pICodeObj.setPeriod(90);
                break;
            case '5':
                pICodeObj.setPeriod(182);
                break;
            case '6':
                pICodeObj.setPeriod(365);
                break;
            default:
                return null;
            }

            // Each field is a two-digit decimal number. Minutes are the pair times 6, so "25"
            // gives 150.
            strICode = new String(iCodeBuf);

            // [B1-B2]
            theraPercent = ((iCodeBuf[1] - '0') * 10 + (iCodeBuf[2] - '0'));

            // [B3-B4]
            minutes = (((iCodeBuf[3] - '0') * 10 + (iCodeBuf[4] - '0')) * 6);

            // [B5-B6]
            p95 = (iCodeBuf[5] - '0') * 10 + (iCodeBuf[6] - '0');

            // [B7-B8]
            ahi = (iCodeBuf[7] - '0') * 10 + (iCodeBuf[8] - '0');

            // [B9-B10]
            if(iCodeBuf[0] == '7' || iCodeBuf[0] == '8') {
                // Type 16 codes store this pair through setLeak, as in type 15.
                int offsetBest30 = (iCodeBuf[9] - '0') * 10
                        + (iCodeBuf[10] - '0');
                
                pICodeObj.setLeak(offsetBest30);
                pICodeObj.setiCodeType(16);
            } else {
                int leak = (iCodeBuf[9] - '0') * 10
                        + (iCodeBuf[10] - '0');
                pICodeObj.setLeak(leak);
                pICodeObj.setiCodeType(15);
            }

            // [B11-B12]
            best30 = (iCodeBuf[11] - '0') * 10 + (iCodeBuf[12] - '0');

            pICodeObj.setiCode(strICode);
            pICodeObj.setTheraPercent(theraPercent);
            pICodeObj.setComplMinute(minutes);
            pICodeObj.setP95(p95);
            pICodeObj.setAhi(ahi);
            pICodeObj.setBest30((short) best30);
        }

        return pICodeObj;
    }
    
    /**
     * Result is in 0..999, so it fits the three check digits. Needs at least 8 serial characters;
     * fewer throw ArrayIndexOutOfBoundsException.
     */
    protected int getCheckNum1_5(char [] iCodeBuf, char [] serialBuf) {
        char [] tmpiCode = new char[16];
        byte [] statistics = new byte[12];
        int n4 = 0;
        int nCheckNum = 0;
        
        // The layout is code[0], '0', code[1..12], '0', '0', so the pairs below are code[0]*10,
        // (1,2) ... (11,12) and 0.
        tmpiCode[0] = iCodeBuf[0];
        tmpiCode[15] = tmpiCode[14] = tmpiCode[1] = '0';
        for (int i = 2; i < 14; i++)
            tmpiCode[i] = iCodeBuf[i - 1];

        int j = 0;
        for (int i = 0; i < 8; i++) {
            statistics[i] = (byte) (((tmpiCode[j] - '0') * 10) + (tmpiCode[j + 1] - '0'));
            j += 2;
        }

        /* 与序列号混合后计算校验字节; */
        for (int i = 0; i < 12; i++) {
            // Bytes 0-3 and 4-7 are both XORed with serial 0-3, and bytes 8-11 are serial 4-7.
            if (i < 4)
                statistics[i] ^= serialBuf[i];
            else if (i < 8)
                statistics[i] ^= serialBuf[i - 4];
            else
                statistics[i] = (byte) serialBuf[i - 4];
        }

        nCheckNum = CRCUtil.getCRC8D((short) 0x5c, statistics, 0,
                statistics.length);
        // Bit 9 is set when the best30 digits at indexes 11-12 are 20 or less.
        if (iCodeBuf[11] < '2')
            nCheckNum |= 0x200;
        else if ((iCodeBuf[11] == '2') && (iCodeBuf[12] == '0'))
            nCheckNum |= 0x200;

        // Bit 8 is set when the digit sum of the first 13 chars plus the serial char codes is odd.
        for (int i = 0; i < 13; i++)
            n4 += (iCodeBuf[i] - '0');

        for (int i = 0; i < 8; i++)
            n4 += serialBuf[i];

        if ((n4 & 1) > 0)
            nCheckNum |= 0x100;

        if (nCheckNum > 999)
            nCheckNum -= 69;

        // For example, 421 * 3 = 1263 gives 263. A value of 1023 first drops to 954, then gives
        // 862.
        nCheckNum = nCheckNum * 3 % 1000;

        return nCheckNum;
    }
    
    /**
     * Returns the symbol's table index. A character not in the table, such as '-', throws.
     */
    public byte getRealValue(char iCode) throws Exception
    {
        byte i;
        for (i = 0; i < iCodeConvertTable.length; i++) {
            if (iCode == iCodeConvertTable[i])
                return i;
        }

        // should not run to here
        assert(false);
        throw new InvalidICodeException("iCode value invalid :" + iCode);
    }

    /**
     * The high symbol gives the upper 5 bits, e.g. 'A','1' gives 10*32+1 = 321. The range is
     * 0..1023.
     */
    public int getRealValue(char hICode, char lICode) throws Exception {
        int bit10, bit1;
        bit10 = getRealValue(hICode);
        bit1 = getRealValue(lICode);
        return (bit10 << 5) + bit1;
    } 

}
