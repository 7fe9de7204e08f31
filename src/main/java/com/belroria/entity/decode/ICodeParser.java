/*
 * Decodes a 16-char iCode against a device serial into a VtltICode. decode checks and normalizes
 * the text, then tries the all-digit 1.5 format through decodeICode1_5 and getCheckNum1_5.
 * Otherwise it picks one of the CRC formats by finding which seed makes the serial checksum agree
 * with chars 0-1. That serial checksum, CRC8, then masks every field, and decode recovers each
 * field from pairs of 32-symbol chars via getRealValue. The instance methods share no state, and
 * every rejection throws InvalidICodeException.
 */
package com.belroria.entity.decode;

import java.util.Locale;

public class ICodeParser {
	/**
	 * Format chosen by which CRC seed validates the code, and the type then decides how each field
	 * is unmasked. isnull and ishigh are only intermediate: decode retries them and either reaches
	 * isnew or throws.
	 */
	enum CodeType{isold,isnew,isnull,ishigh,isicode1_3};
	  //0~9及A~Z符号的编码表，不含字母I、O、S、Z
	  private static final byte iCodeConvertTable[]={0x30,0x31,0x32,0x33,0x34,
	                                                0x35,0x36,0x37,0x38,0x39,
	                                                0x41,0x42,0x43,0x44,0x45,
	                                                0x46,0x47,0x48,0x4a,0x4b,
	                                                0x4c,0x4d,0x4e,0x50,0x51,
	                                                0x52,0x55,0x54,0x56,0x57,
	                                                0x58,0x59};
	  
	  
	  /**
	   * 根据序列号解析16位iCode
	   * @param iCode
	   * @param serialNum
	   * @return
	   * @throws Exception 
	   */
	  public VtltICode decode(String iCode,String serialNum) throws Exception 
	  {
	        // Only the length of 16 and the character set are checked here, and a null iCode fails
	        // this check rather than throwing NullPointerException.
	        if(!RegexUtil.isiCode(iCode))
	        {
	            throw new InvalidICodeException("Invalide iCode : " + iCode);
	        }
	        char iCodeBuf[] = iCode.toUpperCase(Locale.ENGLISH).toCharArray();
	        assert(iCodeBuf.length == 16);

	        // serialNum must not be null. Its uppercased chars feed every checksum, so the same
	        // iCode decodes differently, or fails, under another serial.
	        char serialNumBuf[] = serialNum.toUpperCase(Locale.ENGLISH).toCharArray();
	        
	        // Replaces I, O, Z and S with digits in place. Since the buffer is already uppercased,
	        // only the uppercase cases take effect here.
	        correctInputError(iCodeBuf);
			VtltICode code;
			
			// All-digit codes first try the 1.5 format, whose last three digits are a decimal
			// check value. If that check fails, decoding falls through to the CRC formats below.
			if (RegexUtil.isAllNum(iCode)) {
				code = decodeICode1_5(iCodeBuf, serialNumBuf);
				if (code != null)
					return code;
			}
	        int CRC8,nDeviceCRC ;
	        // temp copies chars 0-7 and 8-15 with a zero slot at index 8 and a zero at index 17;
	        // every format check passes it to getCRC8 from offset 2.
	        char temp[]=new char[18];
	        System.arraycopy(iCodeBuf, 0, temp, 0, 8);
	        System.arraycopy(iCodeBuf, 8, temp, 9, 8);
	        temp[17]=0;
	        temp[8]=0;
	        
	        code=new VtltICode();
	        code.setiCode(iCode);
	        // Chars 0-1 give a 10-bit value. Bit 9 is read as bLeakDetectS2, and (value - CRC8) &
	        // 0xFF must equal the CRC of temp; for example, 0x2A5 sets the flag.
	        nDeviceCRC = getRealValue(iCodeBuf[0], iCodeBuf[1]);
	        boolean bLeakDetectS2=((nDeviceCRC>>9)&0x01)>0;
	 
	        //兼容原iCode编码格式
	         CodeType bICodeType = CodeType.isnull;
	        // If neither index 6 nor index 11 is '-', seed '\\' is tried (isicode1_3, else
	        // ishigh); otherwise seed 'Z' is tried for isold. CRC8 keeps the serial checksum under
	        // the chosen seed and masks every field below.
	        if( (iCodeBuf[6] != '-') && (iCodeBuf[11] != '-'))
	        {        
	                CRC8=CRCUtil.getCRC8((short)'\\', serialNumBuf, 0, serialNumBuf.length);
	                if(((nDeviceCRC-CRC8)&0xFF)==CRCUtil.getCRC8((short)'\\',
	                       temp, 2, 15)){
	                    bICodeType = CodeType.isicode1_3;
	                }
	                else{
	                    bICodeType = CodeType.ishigh;
	                }
	        }
	        else
	        {
	                    CRC8=CRCUtil.getCRC8((short)'Z',serialNumBuf, 0, serialNumBuf.length);

	                    if(((nDeviceCRC-CRC8)&0xFF)==CRCUtil.getCRC8((short)'Z',
	                           temp, 2, 15)){
	                        bICodeType = CodeType.isold;
	                    }   
	                    else{
	                        bICodeType = CodeType.isnull;       
	                    }
	        }
	        //如果两个判断都不通过，尝试新的判断
	     
	        if(( bICodeType == CodeType.isnull)
	                ||(bICodeType == CodeType.ishigh))
	        {
	                // CRC8 is replaced by the '[' checksum, so an isnew code is unmasked with that
	                // value. Only a code with '-' at index 6 and a matching CRC passes; every
	                // other case throws InvalidICodeException.
	                CRC8=CRCUtil.getCRC8((short)'[',serialNumBuf, 0, serialNumBuf.length);
	                if(iCodeBuf[6] == '-'){
	                    if((nDeviceCRC-CRC8&0xFF) == CRCUtil.getCRC8((short)'[',
	                           temp, 2, 15)){
	                       bICodeType = CodeType.isnew;
	                    }
	                    else{
	                       throw new InvalidICodeException("Invalide iCode : " + iCode);
	                    }
	                }
	                else{
	                    throw new InvalidICodeException("Invalide iCode : " + iCode);
	                } 
	       
	        }
	        
	        // Chars 2-3 minus CRC8 give the total days, which are bucketed into a period. For
	        // example, 100 is not below 90 but is below 182, giving period 90 and validDays 10.
	        int totalDays=getRealValue(iCodeBuf[2],iCodeBuf[3])-CRC8;
	       
	        if(totalDays < 7)
	            code.setPeriod(1);  
	        else if(totalDays < 30)
	            code.setPeriod(7); 
	        else if(totalDays < 90)
	            code.setPeriod(30); 
	        else if(totalDays < 182)
	            code.setPeriod(90); 
	        else if(totalDays < 365)
	            code.setPeriod(182); 
	        else
	            code.setPeriod(365);        

	        
	        code.setValidDays(totalDays-code.getPeriod());

	        // Compliance minutes, AHI and SNI subtract only the low 4 bits of CRC8, unlike days
	        // and meanP, which subtract all of it.
	        int compliantMinutes =getRealValue(iCodeBuf[4], iCodeBuf[5])-(CRC8&0xF);
	        code.setComplMinute(compliantMinutes);
	      
	        int meanP;
	        if(bICodeType == CodeType.ishigh ||bICodeType == CodeType.isicode1_3)
	        {
	            meanP=getRealValue(iCodeBuf[7],iCodeBuf[8])-CRC8;
	        }
	        else 
	        {     
	            meanP=getRealValue(iCodeBuf[7],iCodeBuf[8])-CRC8;
	        }  
	        // With the flag set, meanP keeps only its low 6 bits; the bits above are reused in
	        // treatP further down.
	        if(bLeakDetectS2)
	            meanP&=0x3F;    
	        code.setMeanP(meanP);
	 
	        // For isold, chars 9-10 give the whole P95. For the other types, the low 5 bits are
	        // P95's offset above meanP and the higher bits are best30; for example, 70 gives P95 =
	        // meanP + 6 and best30 = 2.
	        int tempVar=getRealValue(iCodeBuf[9], iCodeBuf[10]);
	        if(bICodeType == CodeType.isold)
	        {
	            code.setP95(tempVar-CRC8);
	            code.setBest30(0);
	        }
	        else if(bICodeType == CodeType.isicode1_3){
	            tempVar=getRealValue(iCodeBuf[9],iCodeBuf[10])-(CRC8&0xF);
	            code.setP95((tempVar&0x1F) + code.getMeanP()); 
	            code.setBest30((short) (tempVar>>5));           
	        }
	        else{
	            tempVar=getRealValue(iCodeBuf[9],iCodeBuf[10])-CRC8;
	            code.setP95((tempVar&0x1F)+ code.getMeanP()); 
	            code.setBest30((short) (tempVar>>5));              
	        }
	        
	        // A nonzero best30 together with period 365 marks a 60-day period, and best30 drops by
	        // one (for example, 2 becomes 1).
	        if(code.getBest30()>0&&code.getPeriod()==365)
	        {
	            code.setPeriod(60);
	            code.setBest30((short) (code.getBest30()-1));
	        }
	 
	        if(bICodeType == CodeType.ishigh||bICodeType == CodeType.isicode1_3)
	        {
	        	tempVar=getRealValue(iCodeBuf[12],iCodeBuf[13])-(CRC8&0xF);
	        }
	        else 
	        {
	        	tempVar=getRealValue(iCodeBuf[12],iCodeBuf[13])-(CRC8&0xF);
	        }
	        code.setAhi(tempVar);  
	        
	        // SNI subtracts one more than the AHI formula does.
	        tempVar=getRealValue(iCodeBuf[14],iCodeBuf[15])-(CRC8&0xF) -1;
	        code.setSni(tempVar);    
	        
	        int leak;
	        // Leak is read from chars 6 and 11 only in the formats where neither is '-'. With the
	        // flag set, CRC8 is not subtracted, because those raw bits carry both leak and treatP
	        // parts.
	        if(bICodeType == CodeType.ishigh || bICodeType == CodeType.isicode1_3)
	        {
	        	leak=getRealValue(iCodeBuf[6],iCodeBuf[11]);
	            if(!bLeakDetectS2){
	            	leak-=CRC8;
	            }
	            code.setLeak(leak);
	        }
	        else
	        {
	        	code.setLeak(0);
	        }
	        
	        if(bLeakDetectS2)
	        {
	         	// treatP takes bits 6-8 of the unmasked chars 7-8 value as its low 3 bits and bits
	         	// 7-9 of leak as its upper 3 bits; for example, 3 and 2 give 19. Leak then keeps
	         	// only its low 7 bits.
	         	code.setTreatP((((getRealValue(iCodeBuf[7],iCodeBuf[8])-CRC8)>>6)&7) + (((code.getLeak()>>7)&7)<<3));
	         	code.setLeak(code.getLeak()&0x7F);
	        }
	          
	        return code;    
	  }



		
		/**
		 * 将常见的易混淆的字符替换成数字
		 * I以及i：用1代替
		 * O以及o：用0代替
		 * Z以及z：用2代替
		 * S以及s：用5代替
		 */
		protected void correctInputError(char iCode[]){
			// Edits the passed array in place and leaves every other char as it is; the original
			// iCode string is not touched.
			for(int i=0; i<iCode.length; i++)
			{
				switch(iCode[i])
				{
					case 'I':
					case 'i':
					iCode[i]='1';break;
					case 'O':
					case 'o':
					iCode[i]='0';break;
					case 'Z':
					case 'z':
					iCode[i]='2';break;
					case 'S':
					case 's':
					iCode[i]='5';break;
				}
			}	
		}
		/**
		 * Returns null, so that decode falls back, when chars 13-15 differ from getCheckNum1_5 or
		 * char 0 is not a digit 0-8. Otherwise every field is a two-digit decimal read from a
		 * fixed position.
		 */
		protected VtltICode decodeICode1_5(char[] iCodeBuf, char[] bSerialBuf)
		{
			int nDeviceCRC1 = getCheckNum1_5(iCodeBuf, bSerialBuf);
			// Splits the check value into three ASCII digits: 427 becomes '4', '2', '7', which are
			// compared with chars 13-15.
			char cCRC1 = (char) (nDeviceCRC1 / 100 + '0');
			char cCRC2 = (char) ((nDeviceCRC1 / 10) % 10 + '0');
			char cCRC3 = (char) (nDeviceCRC1 % 10 + '0');
			VtltICode code;
			if ((iCodeBuf[13] != cCRC1) || (iCodeBuf[14] != cCRC2) || (iCodeBuf[15] != cCRC3)) {
				code = null;
			} else {
				code = new VtltICode();
				switch (iCodeBuf[0]) {
				case '0':
					code.setPeriod(1);
					break;
				case '1':
					code.setPeriod(7);
					break;
				case '2':
					code.setPeriod(30);
					break;
				case '3':
				case '7':
					code.setPeriod(60);
					break;
				case '4':
				case '8':
					code.setPeriod(90);
					break;
				case '5':
					code.setPeriod(182);
					break;
				case '6':
					code.setPeriod(365);
					break;
				default:
					return null;
				}
				String s = new String(iCodeBuf);
				int nTreatPercent = 10 * (iCodeBuf[1] - 48) + (iCodeBuf[2] - 48);
				// Usage is stored in units of six minutes, so "25" gives 150 minutes.
				int nUseMinute = 6 * (10 * (iCodeBuf[3] - 48) + (iCodeBuf[4] - 48));
				int nAbnormalP95 = 10 * (iCodeBuf[5] - 48) + (iCodeBuf[6] - 48);
				int nAbnormalAHI = 10 * (iCodeBuf[7] - 48) + (iCodeBuf[8] - 48);
				// Period digits 7 and 8 store chars 9-10 as a breath rate in leak and mark type
				// 16. Every other accepted period digit stores a leak value and marks type 15.
				if ((iCodeBuf[0] == '7') || (iCodeBuf[0] == '8')) {
					int nBreathRate = 10 * (iCodeBuf[9] - 48) + (iCodeBuf[10] - 48);
					code.setLeak(nBreathRate);
					code.setiCodeType(16);
				} else {
					int nAbnormalLeak = 10 * (iCodeBuf[9] - 48) + (iCodeBuf[10] - 48);
					code.setLeak(nAbnormalLeak);
					code.setiCodeType(15);
				}
				int nBest30Times = 10 * (iCodeBuf[11] - 48) + (iCodeBuf[12] - 48);

				code.setiCode(s);
				code.setTheraPercent(nTreatPercent);
				code.setComplMinute(nUseMinute);
				code.setP95(nAbnormalP95);
				code.setAhi(nAbnormalAHI);
				code.setBest30((short) nBest30Times);
			}
			return code;
		}
		
		// 计算1.5版iCode末三位校验值
		protected int getCheckNum1_5(char[] cStdIcode, char[] bSerial) {
			// Temp is char 0, a '0', chars 1-12 and two more '0's, so its 16 digits pack into
			// eight two-digit bytes (for example, "47" becomes 47).
			char[] Temp = new char[16];
			byte[] temp = new byte[12];
			Temp[0] = cStdIcode[0];
			Temp[15] = '0';
			Temp[14] = '0';
			Temp[1] = '0';
			for (int i = 2; i < 14; i++) {
				Temp[i] = cStdIcode[i - 1];
			}
			int i = 0;
			for (int j = 0; j < 16; i++) {
				temp[i] = (byte) (10 * (Temp[j] - 48) + (Temp[(j + 1)] - 48));
				j += 2;
			}
			// Bytes 0-3 and bytes 4-7 are each XORed with serial chars 0-3, and bytes 8-11 take
			// serial chars 4-7 unchanged.
			for (i = 0; i < 12; i++) {
				if (i < 4) {
					temp[i] = (byte) (temp[i] ^ bSerial[i]);
				} else if (i < 8) {
					temp[i] = (byte) (temp[i] ^ bSerial[(i - 4)]);
				} else {
					temp[i] = (byte) bSerial[(i - 4)];
				}
			}

			int nCRC = CRCUtil.getCRC8D((short) '\\', temp, 0, temp.length);
			// Bit 9 is set when chars 11-12 read 20 or less. Bit 8 is set when the digit sum of
			// chars 0-12 plus the char codes of serial 0-7 is odd.
			if ((cStdIcode[11] < '2') || ((cStdIcode[11] == '2') && (cStdIcode[12] == '0'))) {
				nCRC |= 512;
			}

			int nCheckVal = 0;
			for (i = 0; i < 13; i++) {
				nCheckVal += cStdIcode[i] - 48;
			}
			for (i = 0; i < 8; i++) {
				nCheckVal += bSerial[i];
			}
			if ((nCheckVal & 0x1) > 0) {
				nCRC |= 256;
			}
			// For example, a CRC of 31 with both bits set gives 799, which is below 1000, and 799
			// * 3 % 1000 = 397.
			if (nCRC > 999) {
				nCRC -= 69;
			}
			nCRC = nCRC * 3 % 1000;
			return nCRC;
		}
	
		/**
		 * Searches the 32-entry table linearly and returns the index 0-31 of iCode. A char that is
		 * not found throws InvalidICodeException, or AssertionError first when assertions are
		 * enabled.
		 */
		public byte getRealValue(char iCode) throws Exception
		{
		    byte realV;
		    for( realV=0;realV<32;realV++)
		    {
		        if(iCode==iCodeConvertTable[realV]&&realV<32)
		        {
		            return realV;
		        }
		    }
		    assert(false);
		    throw new InvalidICodeException("iCode value invalid :"+iCode);
		}
		
		/**
		 * Combines two table indexes as high * 32 + low, a value from 0 to 1023; for example,
		 * indexes 3 and 4 give 100.
		 */
		public int getRealValue(char hICode,char lICode) throws Exception
		{
			int lByte=0,hByte=0;
		    hByte=getRealValue(hICode);
		    lByte=getRealValue(lICode);

		    return (hByte<<5)+lByte;
		}

}
