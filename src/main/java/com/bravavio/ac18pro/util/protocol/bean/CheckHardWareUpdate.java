/*
 * Models, for Gson, a reply that carries LatestVersion, ReleaseNotes and Result under XML_TOPSEE,
 * MESSAGE_BODY and RESPONSE_PARAM, alongside a MESSAGE_HEADER of type, code and flag. A chain of
 * toString overrides prints the tree, and the sample shows Result fail with an empty version and
 * empty notes.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

public class CheckHardWareUpdate {

	/**
	 * XML_TOPSEE : {"MESSAGE_BODY":{"RESPONSE_PARAM":{"LatestVersion":"","ReleaseNotes":"","Result":"fail"}},"MESSAGE_HEADER":{"Msg_type":"2","Msg_code":"2","Msg_flag":"115"}}
	 */

	@SerializedName("XML_TOPSEE")
	private XMLTOPSEEDTO xmlTopsee;

	public XMLTOPSEEDTO getXmlTopsee() {
		return xmlTopsee;
	}

	public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
		this.xmlTopsee = xmlTopsee;
	}

	/**
	 * Delegates to XMLTOPSEEDTO.toString and prints null when the envelope is absent.
	 */
	@Override
	public String toString() {
		return "CheckHardWareUpdate{" +
				"xmlTopsee=" + xmlTopsee +
				'}';
	}

	public static class XMLTOPSEEDTO {
		/**
		 * MESSAGE_BODY : {"RESPONSE_PARAM":{"LatestVersion":"","ReleaseNotes":"","Result":"fail"}}
		 * MESSAGE_HEADER : {"Msg_type":"2","Msg_code":"2","Msg_flag":"115"}
		 */

		@SerializedName("MESSAGE_BODY")
		private MESSAGEBODYDTO messageBody;
		@SerializedName("MESSAGE_HEADER")
		private MESSAGEHEADERDTO messageHeader;

		/**
		 * Returns null when MESSAGE_BODY is absent.
		 */
		public MESSAGEBODYDTO getMessageBody() {
			return messageBody;
		}

		public MESSAGEHEADERDTO getMessageHeader() {
			return messageHeader;
		}

		public void setMessageBody(MESSAGEBODYDTO messageBody) {
			this.messageBody = messageBody;
		}

		public void setMessageHeader(MESSAGEHEADERDTO messageHeader) {
			this.messageHeader = messageHeader;
		}

		/**
		 * Prints the header before the body. MESSAGEBODYDTO and MESSAGEHEADERDTO don't override
		 * toString, so both print in Object's default class-and-hash form instead of showing their
		 * fields.
		 */
		@Override
		public String toString() {
			return "XMLTOPSEEDTO{" +
					"messageHeader=" + messageHeader +
					", messageBody=" + messageBody +
					'}';
		}

		public static class MESSAGEBODYDTO {
			/**
			 * RESPONSE_PARAM : {"LatestVersion":"","ReleaseNotes":"","Result":"fail"}
			 */

			@SerializedName("RESPONSE_PARAM")
			private RESPONSEPARAMDTO responseParam;

			public RESPONSEPARAMDTO getResponseParam() {
				return responseParam;
			}

			public void setResponseParam(RESPONSEPARAMDTO responseParam) {
				this.responseParam = responseParam;
			}

			/**
			 * Update result; in the sample Result is the text fail while LatestVersion and
			 * ReleaseNotes are empty strings, so callers read Result before using the other two.
			 */
			public static class RESPONSEPARAMDTO {
				/**
				 * LatestVersion :
				 * ReleaseNotes :
				 * Result : fail
				 */

				@SerializedName("LatestVersion")
				private String latestVersion;
				@SerializedName("ReleaseNotes")
				private String releaseNotes;
				@SerializedName("Result")
				private String result;

				public String getLatestVersion() {
					return latestVersion;
				}

				public String getReleaseNotes() {
					return releaseNotes;
				}

				public String getResult() {
					return result;
				}

				public void setLatestVersion(String latestVersion) {
					this.latestVersion = latestVersion;
				}

				public void setReleaseNotes(String releaseNotes) {
					this.releaseNotes = releaseNotes;
				}

				public void setResult(String result) {
					this.result = result;
				}

				/**
				 * Wraps each value in single quotes, so an empty string prints as '' and a null
				 * prints as 'null'.
				 */
				@Override
				public String toString() {
					return "RESPONSEPARAMDTO{" +
							"latestVersion='" + latestVersion + '\'' +
							", releaseNotes='" + releaseNotes + '\'' +
							", result='" + result + '\'' +
							'}';
				}
			}
		}

		/**
		 * Header values are held as strings; the sample has Msg_type 2, Msg_code 2 and Msg_flag
		 * 115.
		 */
		public static class MESSAGEHEADERDTO {
			/**
			 * Msg_type : 2
			 * Msg_code : 2
			 * Msg_flag : 115
			 */

			@SerializedName("Msg_type")
			private String msgType;
			@SerializedName("Msg_code")
			private String msgCode;
			@SerializedName("Msg_flag")
			private String msgFlag;

			public String getMsgType() {
				return msgType;
			}

			public String getMsgCode() {
				return msgCode;
			}

			public String getMsgFlag() {
				return msgFlag;
			}

			public void setMsgType(String msgType) {
				this.msgType = msgType;
			}

			public void setMsgCode(String msgCode) {
				this.msgCode = msgCode;
			}

			public void setMsgFlag(String msgFlag) {
				this.msgFlag = msgFlag;
			}
		}
	}
}
