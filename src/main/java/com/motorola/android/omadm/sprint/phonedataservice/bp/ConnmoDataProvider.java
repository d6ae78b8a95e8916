/*
 * Turns asynchronous OEM radio requests (NAM info, SID/NID pairs, PRL, BC10/BC14, RDE items, the
 * LTE BSR timer) and the phone's CDMA roaming preference into blocking calls that return a value
 * or error code, or throw AccessFailureException. Each request method clears its success flag,
 * starts the request with a Handler as the reply target, records the expected reply in
 * currentWaitMessage (and currentRequestId for RDE items), and waits up to 60 seconds on this
 * object's monitor. Replies run on a private HandlerThread, where DefaultHandler or PhoneHandler
 * takes the same monitor, drops any message that is not the awaited one, decodes it and calls a
 * matching *Complete method. That method stores the value, sets the flag and calls notify, and the
 * woken caller reads the flag, clears it and resets the expected ids. stop() quits the looper,
 * after which no replies are processed.
 */
package com.motorola.android.omadm.sprint.phonedataservice.bp;

import android.os.AsyncResult;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.internal.telephony.Phone;
import com.android.internal.telephony.PhoneFactory;
import com.motorola.android.omadm.common.internalshare.log.LogExt;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.OEM_RIL_CDMA_BC;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.OEM_RIL_CDMA_Errno;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.OEM_RIL_CDMA_HookHeader;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.OEM_RIL_CDMA_NAM_Info;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.OEM_RIL_CDMA_NAM_SID_NID_NAM_Pairs;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.OEM_RIL_CDMA_Result;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.OEM_RIL_RDE_Data;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_gen_profile_type;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_ss_profile_type;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.OemCdmaDataConverter;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.RdeRequestId;
import com.motorola.android.telephony.cdma.OemLteTelephonyManager;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Each constructor call starts its own HandlerThread, so an instance is meant to be created once,
 * used for many blocking calls and then ended with stop().
 */
public class ConnmoDataProvider {

	private static final String TAG = "ConnmoDataProvider";

	// Message ids of the asynchronous OEM RIL replies
	private static final int OEM_RIL_CDMA_MESSAGE_GET_NAM_INFO_ASYNC = 33554433;
	/**
	 * DefaultHandler acts on a reply only when its Message.what equals one of these constants and
	 * also equals currentWaitMessage, so a reply under any other value is ignored without waking
	 * anyone.
	 */
	private static final int OEM_RIL_CDMA_MESSAGE_SET_NAM_INFO_ASYNC = 33554434;
	private static final int OEM_RIL_CDMA_MESSAGE_GET_NAM_SID_NID_PAIRS_ASYNC = 33554435;
	private static final int OEM_RIL_CDMA_MESSAGE_SET_NAM_SID_NID_PAIRS_ASYNC = 33554436;
	private static final int OEM_RIL_CDMA_MESSAGE_SET_RDE_ITEM_ASYNC = 33554453;
	private static final int OEM_RIL_CDMA_MESSAGE_GET_RDE_ITEM_ASYNC = 33554454;
	private static final int OEM_RIL_CDMA_MESSAGE_GET_BC10_ASYNC = 33554608;
	private static final int OEM_RIL_CDMA_MESSAGE_SET_BC10_ASYNC = 33554609;
	private static final int OEM_RIL_CDMA_MESSAGE_GET_BC14_ASYNC = 33554610;
	private static final int OEM_RIL_CDMA_MESSAGE_SET_BC14_ASYNC = 33554611;
	private static final int OEM_RIL_CDMA_MESSAGE_SET_PRL_ASYNC = 33554612;
	private static final int OEM_RIL_CDMA_MESSAGE_SET_ACTIVE_PROFILE_ASYNC = 33554613;
	private static final int OEM_RIL_CDMA_MESSAGE_GET_TELESCOPE_MAXBSR_TIME_ASYNC = 33554620;
	private static final int OEM_RIL_CDMA_MESSAGE_SET_TELESCOPE_MAXBSR_TIME_ASYNC = 33554621;

	/**
	 * Each request keeps a get flag, a stored value and a set flag. A flag is cleared before its
	 * request, set only by the matching *Complete method when the reply reports success, and
	 * cleared again after the caller reads it, so a true left over from an earlier call does not
	 * count for a new one.
	 */
	private boolean getNamInfoSucceed = false;
	private OEM_RIL_CDMA_NAM_Info mNamInfo = null;
	private boolean setNamInfoSucceed = false;

	private boolean getLteBsrTimerSucceed = false;
	private int mLteBsrTimer = 0;
	private boolean setLteBsrTimerSucceed = false;

	private boolean getNextLteScanSucceed = false;
	private int mNextLteScan = -1;
	private boolean setNextLteScanSucceed = false;

	private boolean getMaxBsrTimerSucceed = false;
	private int mMaxBsrTimer = -1;

	private boolean getMaxBsrTimerStagesSucceed = false;
	private int mMaxBsrTimerStages = -1;
	private boolean setMaxBsrTimerStagesSucceed = false;

	private boolean getMipGenProfileSucceed = false;
	private OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_gen_profile_type mMipGenProfile = null;
	private boolean setMipGenProfileSucceed = false;

	private boolean getMipSsProfileSucceed = false;
	private OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_ss_profile_type mMipSsProfile = null;
	private boolean setMipSsProfileSucceed = false;

	private boolean getSO68EnabledSucceed = false;
	private OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type mSO68Enabled = null;
	private boolean setSO68EnabledSucceed = false;

	private boolean getSO73OptionSucceed = false;
	private OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type mSO73Option = null;
	private boolean setSO73OptionSucceed = false;

	private boolean getSO73COP0OptionSucceed = false;
	private OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type mSO73COP0Option = null;
	private boolean setSO73COP0OptionSucceed = false;

	private boolean get1xAdvancedOptionSucceed = false;
	private OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type m1xAdvancedOption = null;
	private boolean set1xAdvancedOptionSucceed = false;

	private boolean getEhrpdOptionSucceed = false;
	private OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type mEhrpdOption = null;
	private boolean setEhrpdOptionSucceed = false;

	private boolean getLteEnabledSucceed = false;
	private OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type mLteEnabled = null;
	private boolean setLteEnabledSucceed = false;

	private boolean getLteForcedSucceed = false;
	private OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type mLteForced = null;
	private boolean setLteForcedSucceed = false;

	private boolean getNamSidNidPairsSucceed = false;
	private OemCdmaTelephonyManager.OEM_RIL_CDMA_NAM_SID_NID_NAM_Pairs mNamSidNidPairs = null;
	private boolean setNamSidNidPairsSucceed = false;

	/**
	 * getCdmaRoamingMode returns this field even after a failed query, so -1 reaches the caller if
	 * no query has succeeded yet; after a success it keeps the last mode read.
	 */
	private int mCdmaRoamingMode = -1;
	private boolean getCdmaRoamingModeSucceed = false;
	private boolean setCdmaRoamingModeSucceed = false;

	private boolean setPRLSucceed = false;

	private OemCdmaTelephonyManager.OEM_RIL_CDMA_BC mBC10Data = null;
	private boolean getBC10Succeed = false;
	private boolean setBC10Succeed = false;

	private OemCdmaTelephonyManager.OEM_RIL_CDMA_BC mBC14Data = null;
	private boolean getBC14Succeed = false;
	private boolean setBC14Succeed = false;

	private boolean getSimLockSucceed = false;
	private boolean mSimLock = false;
	private boolean setSimLockSucceed = false;

	private int mActiveProfile = 0;

	/**
	 * Message.what of the one reply currently awaited, or -1 when no call is waiting. Request
	 * methods set it after starting the request but while still holding the monitor, so the
	 * handler, which needs the same monitor, cannot test it before it is set; they reset it to -1
	 * after the wait so a late reply is dropped.
	 */
	private int currentWaitMessage = -1;
	/**
	 * Names the RDE item the awaited reply belongs to. All RDE reads share one message id and all
	 * RDE writes share another, so the handler also compares this with the RdeRequestId carried in
	 * AsyncResult.userObj; it is null while no RDE call waits.
	 */
	private RdeRequestId currentRequestId = null;

	/**
	 * Receives the replies to the phone's roaming preference query and set, which use the small
	 * ids 0 and 1 instead of the OEM reply ids. It shares the looper with DefaultHandler, so its
	 * messages run one at a time on the same thread as the OEM replies.
	 */
	private class PhoneHandler extends Handler {
		/**
		 * Each value is used twice: as Message.what when the reply message is obtained, and as
		 * currentWaitMessage while the caller waits.
		 */
		private final int MESSAGE_GET_ROAMING_PREFERENCE = 0;
		private final int MESSAGE_SET_ROAMING_PREFERENCE = 1;

		public PhoneHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// The caller released this monitor inside wait(), so the handler can take it here;
			// holding it makes the currentWaitMessage test and the completion call see the
			// caller's latest writes.
			synchronized (ConnmoDataProvider.this) {
				// A reply whose what is not the awaited one is dropped without notify, e.g. a
				// query reply that arrives after its caller timed out and reset currentWaitMessage
				// to -1.
				if (msg.what == currentWaitMessage) {
					switch (msg.what) {
					/** cdma Roam Preference **/
					case MESSAGE_GET_ROAMING_PREFERENCE:
						handleQueryCdmaRoamingPreference(msg);
						break;
					case MESSAGE_SET_ROAMING_PREFERENCE:
						handleSetCdmaRoamingPreference(msg);
						break;
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Decodes every OEM RIL reply. Each case casts msg.obj to AsyncResult, treats a non-null
	 * exception or a null result as generic failure, and otherwise converts the byte array with
	 * OemCdmaDataConverter and passes the error code, plus the decoded object for reads, to the
	 * matching *Complete method.
	 */
	private class DefaultHandler extends Handler {
		public DefaultHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			synchronized (ConnmoDataProvider.this) {
				LogExt.v(TAG, "handleMessage()");
				// An id with no case below, or one that is not the awaited reply, falls through
				// without any completion call.
				if (msg.what == currentWaitMessage) {
					switch (msg.what) {
					case OEM_RIL_CDMA_MESSAGE_GET_NAM_INFO_ASYNC: {
						AsyncResult ar = (AsyncResult) msg.obj;
						// For reads the converter returns an error code and an object; the object
						// is passed on even when the code is not success, but getNamInfoComplete
						// keeps it only on success.
						if (ar.exception == null && ar.result != null) {
							byte[] data = (byte[]) ar.result;
							OEM_RIL_CDMA_Result res = OemCdmaDataConverter.byteArrToNamInfo(data);
							getNamInfoComplete(res.errno, (OEM_RIL_CDMA_NAM_Info) res.obj);
						} else {
							getNamInfoComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
						}
						break;
					}
					case OEM_RIL_CDMA_MESSAGE_SET_NAM_INFO_ASYNC: {
						AsyncResult ar = (AsyncResult) msg.obj;
						if (ar.exception == null && ar.result != null) {
							byte[] data = (byte[]) ar.result;
							// Write replies carry only a hook header; its error field is the
							// modem's verdict and becomes the outcome of setNamInfo.
							OEM_RIL_CDMA_HookHeader hdr = OemCdmaDataConverter
									.readHookHeader(data);
							// When readHookHeader returns null, setNamInfoComplete is not called
							// and no notify happens here, so setNamInfo resumes only when its
							// 60-second wait ends and then reports generic failure.
							if(hdr != null) {
								LogExt.i(TAG, "hdr is not null");
								setNamInfoComplete(hdr.error);
							}
						} else {
							if(ar.exception != null) {
								LogExt.e(TAG, "ar.exception != null" + ar.exception);
							} else {
								LogExt.e(TAG, "ar.result == null");
							}
							setNamInfoComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
						}
						break;
					}
					case OEM_RIL_CDMA_MESSAGE_GET_NAM_SID_NID_PAIRS_ASYNC: {
						AsyncResult ar = (AsyncResult) msg.obj;
						if (ar.exception == null && ar.result != null) {
							byte[] data = (byte[]) ar.result;
							// byteArrToSidNidPairs yields the error code and the pairs object;
							// getNamSidNidPairsComplete stores the pairs only when the code is
							// success.
							OEM_RIL_CDMA_Result res = OemCdmaDataConverter.byteArrToSidNidPairs(data);
							getNamSidNidPairsComplete(res.errno, (OEM_RIL_CDMA_NAM_SID_NID_NAM_Pairs) res.obj);
						} else {
							getNamSidNidPairsComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
						}
						break;
					}
					case OEM_RIL_CDMA_MESSAGE_SET_NAM_SID_NID_PAIRS_ASYNC: {
						AsyncResult ar = (AsyncResult) msg.obj;
						if (ar.exception == null && ar.result != null) {
							byte[] data = (byte[]) ar.result;
							OEM_RIL_CDMA_HookHeader hdr = OemCdmaDataConverter
									.readHookHeader(data);
							if(hdr != null) {
								setNamSidNidPairsComplete(hdr.error);
							}
						} else {
							setNamSidNidPairsComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
						}
						break;
					}
					case OEM_RIL_CDMA_MESSAGE_GET_RDE_ITEM_ASYNC: {
						AsyncResult ar = (AsyncResult) msg.obj;
						// The request id comes back in userObj and tells which RDE item this reply
						// is for, since every RDE read arrives under the same message id.
						RdeRequestId reqId = (RdeRequestId) ar.userObj;
						// Without an id the reply cannot be matched to a getter, so it is logged
						// and no completion method runs for it.
						if (reqId == null) {
							LogExt.e(TAG, "GET_RDE_ITEM: reqId is null!");
							break;
						}
						// Enum identity check: a reply for another RDE item, such as an earlier
						// read that already timed out, is only logged and does not wake the
						// current caller.
						if (reqId != currentRequestId) {
							LogExt.e(TAG, "GET_RDE_ITEM: reqId != currentRequestId");
							LogExt.e(TAG, "GET_RDE_ITEM: reqId = " + reqId.name());
							LogExt.e(TAG, "GET_RDE_ITEM: currentRequestId = " + currentRequestId.name());
						} else if (ar.exception == null && ar.result != null) {
							byte[] data = (byte[]) ar.result;

							try {
                            	// Decoding runs inside try so that a malformed payload or a
                            	// failing cast is logged instead of escaping from handleMessage on
                            	// the looper thread; in that case no completion method runs for
                            	// this reply.
                            	OEM_RIL_CDMA_Result res = OemCdmaDataConverter.byteArrToRdeData(data);
                                OEM_RIL_CDMA_Errno errno = res.errno;
                                OEM_RIL_RDE_Data rde = (OEM_RIL_RDE_Data) res.obj;
                                LogExt.d(TAG, "GET_RDE_ITEM: rde value is " + rde);
                                LogExt.d(TAG, "GET_RDE_ITEM: errno value is " + res.errno);

            					// Each read case casts dataObj to the type its getter returns;
            					// when the reply has no data object, null is passed with the
            					// modem's error code so the completion method still calls notify.
            					switch (reqId) {
            					case RDEREQ_GET_MIP_GEN_USER_PROF:
            						if (rde != null && rde.dataObj != null) {
            							getMipGenProfileComplete(errno, (rde_gen_profile_type)rde.dataObj);
            						} else {
            							getMipGenProfileComplete(errno, null);
            						}
            						break;
            					case RDEREQ_GET_MIP_SS_USER_PROF:
            						if (rde != null && rde.dataObj != null) {
            							getMipSsProfileComplete(errno, (rde_ss_profile_type)rde.dataObj);
            						} else {
            							getMipSsProfileComplete(errno, null);
            						}
            						break;
            					case RDEREQ_GET_CDMA_SO68_ENABLED:
            						if (rde != null && rde.dataObj != null) {
            							getSO68EnabledComplete(errno, (rde_obj_type)rde.dataObj);
            						} else {
            							getSO68EnabledComplete(errno, null);
            						}
            						break;
            					case RDEREQ_GET_SO73_OPTION:
            						if (rde != null && rde.dataObj != null) {
            							getSO73OptionComplete(errno, (rde_obj_type)rde.dataObj);
            						} else {
            							getSO73OptionComplete(errno, null);
            						}
            						break;
            					case RDEREQ_GET_SO73COP0_OPTION:
            						if (rde != null && rde.dataObj != null) {
            							getSO73COP0OptionComplete(errno, (rde_obj_type)rde.dataObj);
            						} else {
            							getSO73COP0OptionComplete(errno, null);
            						}
            						break;
            					case RDEREQ_GET_1xADV_OPTION:
            						if (rde != null && rde.dataObj != null) {
            							get1xAdvancedOptionComplete(errno, (rde_obj_type)rde.dataObj);
            						} else {
            							get1xAdvancedOptionComplete(errno, null);
            						}
            						break;
            					case RDEREQ_GET_EHRPD_OPTION:
            						if (rde != null && rde.dataObj != null) {
            							getEhrpdOptionComplete(errno, (rde_obj_type)rde.dataObj);
            						} else {
            							getEhrpdOptionComplete(errno, null);
            						}
            						break;
            					case RDEREQ_GET_LTE_ENABLED:
            						if (rde != null && rde.dataObj != null) {
            							getLteEnabledComplete(errno, (rde_obj_type)rde.dataObj);
            						} else {
            							getLteEnabledComplete(errno, null);
            						}
            						break;
            					case RDEREQ_GET_LTE_FORCED:
            						if (rde != null && rde.dataObj != null) {
            							getLteForcedComplete(errno, (rde_obj_type)rde.dataObj);
            						} else {
            							getLteForcedComplete(errno, null);
            						}
            						break;
            					case RDEREQ_GET_LTE_LONG_SCAN:
            						if (rde != null && rde.dataObj != null) {
            							getNextLteScanComplete(errno, (rde_obj_type)rde.dataObj);
            						} else {
            							getNextLteScanComplete(errno, null);
            						}
            						break;
            					case RDEREQ_GET_LTE_TELESCOPE_MAXBSR_TIME:
            						if (rde != null && rde.dataObj != null) {
            							getMaxBsrTimerComplete(errno, (rde_obj_type)rde.dataObj);
            						} else {
            							getMaxBsrTimerComplete(errno, null);
            						}
            						break;
            					case RDEREQ_GET_LTE_MAXBSR_TIMER_STAGES:
            						if (rde != null && rde.dataObj != null) {
            							getMaxBsrTimerStagesComplete(errno, (rde_obj_type)rde.dataObj);
            						} else {
            							getMaxBsrTimerStagesComplete(errno, null);
            						}
            						break;
            					case RDEREQ_GET_SIM_LOCK:
            						// Same outcome as the other read cases, but the missing-object
            						// and missing-data paths are logged separately.
            						if (rde != null) {
            							if (rde.dataObj != null) {
	            							getSimLockComplete(errno, (rde_obj_type)rde.dataObj);
            							} else {
            								LogExt.e(TAG, "rde.dataObj is null");
            								getSimLockComplete(errno, null);
            							}
            						} else {
            							LogExt.e(TAG, "rde is null");
        								getSimLockComplete(errno, null);
            						}
            						break;
            					default:
            						LogExt.e(TAG, "GET_RDE_ITEM: unsupported reqId " + reqId);
            						break;
            					}

                            } catch(Exception e) {
                                LogExt.e(TAG, "Exception caught in OemCdmaDataConverter.byteArrToRdeData");
                                e.printStackTrace();
							}

						} else {
						    // Transport failure: each known RDE read is completed with generic
						    // failure and null, which leaves the caller's flag false but wakes it
						    // at once instead of after the timeout.
						    LogExt.e(TAG, "get_rde_item: exception: " + ar.exception);
							switch (reqId) {
							case RDEREQ_GET_MIP_GEN_USER_PROF:
								getMipGenProfileComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
								break;
							case RDEREQ_GET_MIP_SS_USER_PROF:
								getMipSsProfileComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
								break;
							case RDEREQ_GET_CDMA_SO68_ENABLED:
								getSO68EnabledComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
								break;
							case RDEREQ_GET_SO73_OPTION:
								getSO73OptionComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
								break;
							case RDEREQ_GET_SO73COP0_OPTION:
								getSO73COP0OptionComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
								break;
							case RDEREQ_GET_1xADV_OPTION:
								get1xAdvancedOptionComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
								break;
							case RDEREQ_GET_EHRPD_OPTION:
								getEhrpdOptionComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
								break;
							case RDEREQ_GET_LTE_ENABLED:
								getLteEnabledComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
								break;
							case RDEREQ_GET_LTE_FORCED:
								getLteForcedComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
								break;
							case RDEREQ_GET_LTE_LONG_SCAN:
								getNextLteScanComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
								break;
							case RDEREQ_GET_LTE_TELESCOPE_MAXBSR_TIME:
								getMaxBsrTimerComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
								break;
							case RDEREQ_GET_LTE_MAXBSR_TIMER_STAGES:
								getMaxBsrTimerStagesComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
								break;
							case RDEREQ_GET_SIM_LOCK:
								getSimLockComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
								break;
							default:
								LogExt.e(TAG, "GET_RDE_ITEM: unsupported reqId " + reqId);
								break;
							}
						}
						break;
					}
					// Mirror of the read path for RDE writes: the same null and identity checks on
					// the request id, then the hook header's error field decides the outcome.
					case OEM_RIL_CDMA_MESSAGE_SET_RDE_ITEM_ASYNC: {
						AsyncResult ar = (AsyncResult) msg.obj;
						RdeRequestId reqId = (RdeRequestId) ar.userObj;
						if (reqId == null) {
							LogExt.e(TAG, "SET_RDE_ITEM: reqId is null!");
							break;
						}
						if (reqId != currentRequestId) {
							LogExt.e(TAG, "SET_RDE_ITEM: reqId != currentRequestId");
							LogExt.e(TAG, "SET_RDE_ITEM: reqId = " + reqId.name());
							LogExt.e(TAG, "SET_RDE_ITEM: currentRequestId = " + currentRequestId.name());
						} else if (ar.exception == null && ar.result != null) {
							byte[] data = (byte[]) ar.result;
							OEM_RIL_CDMA_HookHeader hdr = OemCdmaDataConverter
									.readHookHeader(data);
							// A null header skips every completion method, so the waiting setter
							// ends by timeout and returns generic failure.
							if (hdr != null) {
								switch (reqId) {
								case RDEREQ_SET_MIP_GEN_USER_PROF:
									setMipGenProfileComplete(hdr.error);
									break;
								case RDEREQ_SET_MIP_SS_USER_PROF:
									setMipSsProfileComplete(hdr.error);
									break;
								case RDEREQ_SET_CDMA_SO68_ENABLED:
									setSO68EnabledComplete(hdr.error);
									break;
								case RDEREQ_SET_SO73_OPTION:
									setSO73OptionComplete(hdr.error);
									break;
								case RDEREQ_SET_SO73COP0_OPTION:
									setSO73COP0OptionComplete(hdr.error);
									break;
								case RDEREQ_SET_1xADV_OPTION:
									set1xAdvancedOptionComplete(hdr.error);
									break;
								case RDEREQ_SET_EHRPD_OPTION:
									setEhrpdOptionComplete(hdr.error);
									break;
								case RDEREQ_SET_LTE_ENABLED:
									setLteEnabledComplete(hdr.error);
									break;
								case RDEREQ_SET_LTE_FORCED:
									setLteForcedComplete(hdr.error);
									break;
								case RDEREQ_SET_LTE_LONG_SCAN:
									setNextLteScanComplete(hdr.error);
									break;
								case RDEREQ_SET_LTE_MAXBSR_TIMER_STAGES:
									setMaxBsrTimerStagesComplete(hdr.error);
									break;
								case RDEREQ_SET_SIM_LOCK:
									setSimLockComplete(hdr.error);
									break;
								default:
									LogExt.e(TAG, "SET_RDE_ITEM: unsupported reqId " + reqId);
									break;
								}
							}
						} else {
							LogExt.e(TAG, "set_rde_item: exception: " + ar.exception);
							// On transport failure only write ids complete with generic failure;
							// the read ids and any other id do nothing here, since the setters
							// waiting for this message only ever set currentRequestId to an
							// RDEREQ_SET_ id.
							switch (reqId) {
							case RDEREQ_GET_MIP_GEN_USER_PROF:
								break;
							case RDEREQ_SET_MIP_GEN_USER_PROF:
								setMipGenProfileComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
								break;
							case RDEREQ_GET_MIP_SS_USER_PROF:
								break;
							case RDEREQ_SET_MIP_SS_USER_PROF:
								setMipSsProfileComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
								break;
							case RDEREQ_GET_CDMA_SO68_ENABLED:
								break;
							case RDEREQ_GET_SO73_OPTION:
								break;
							case RDEREQ_GET_SO73COP0_OPTION:
								break;
							case RDEREQ_GET_1xADV_OPTION:
								break;
							case RDEREQ_GET_EHRPD_OPTION:
								break;
							case RDEREQ_GET_LTE_ENABLED:
								break;
							case RDEREQ_GET_LTE_FORCED:
								break;
							case RDEREQ_GET_LTE_LONG_SCAN:
								break;
							case RDEREQ_GET_LTE_TELESCOPE_MAXBSR_TIME:
								break;
							case RDEREQ_GET_LTE_MAXBSR_TIMER_STAGES:
								break;
							case RDEREQ_SET_CDMA_SO68_ENABLED:
								setSO68EnabledComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
								break;
							case RDEREQ_SET_SO73_OPTION:
								setSO73OptionComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
								break;
							case RDEREQ_SET_SO73COP0_OPTION:
								setSO73COP0OptionComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
								break;
							case RDEREQ_SET_1xADV_OPTION:
								set1xAdvancedOptionComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
								break;
							case RDEREQ_SET_EHRPD_OPTION:
								setEhrpdOptionComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
								break;
							case RDEREQ_SET_LTE_ENABLED:
								setLteEnabledComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
								break;
							case RDEREQ_SET_LTE_FORCED:
								setLteForcedComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
								break;
							case RDEREQ_SET_LTE_LONG_SCAN:
								setNextLteScanComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
								break;
							case RDEREQ_SET_LTE_MAXBSR_TIMER_STAGES:
								setMaxBsrTimerStagesComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
								break;
							case RDEREQ_GET_SIM_LOCK:
								break;
							case RDEREQ_SET_SIM_LOCK:
								setSimLockComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
								break;
							default:
								break;
							}

						}
						break;
					}
					case OEM_RIL_CDMA_MESSAGE_GET_BC10_ASYNC: {
						AsyncResult ar = (AsyncResult) msg.obj;
						if (ar.exception == null && ar.result != null) {
							byte[] data = (byte[]) ar.result;
							// BC10 and BC14 replies share the byteArrToBC decoder and are told
							// apart only by their message id.
							OEM_RIL_CDMA_Result res = OemCdmaDataConverter.byteArrToBC(data);
							getBC10Complete(res.errno, (OEM_RIL_CDMA_BC) res.obj);
						} else {
							getBC10Complete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
						}
						break;
					}
					// The BC10 write completes from the hook header like the other writes; a null
					// header leaves setBC10 to end by timeout.
					case OEM_RIL_CDMA_MESSAGE_SET_BC10_ASYNC: {
						AsyncResult ar = (AsyncResult) msg.obj;
						if (ar.exception == null && ar.result != null) {
							byte[] data = (byte[]) ar.result;
							OEM_RIL_CDMA_HookHeader hdr = OemCdmaDataConverter
									.readHookHeader(data);
							if(hdr != null) {
								setBC10Complete(hdr.error);
							}
						} else {
							setBC10Complete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
						}
						break;
					}
					case OEM_RIL_CDMA_MESSAGE_GET_BC14_ASYNC: {
						AsyncResult ar = (AsyncResult) msg.obj;
						if (ar.exception == null && ar.result != null) {
							byte[] data = (byte[]) ar.result;
							OEM_RIL_CDMA_Result res = OemCdmaDataConverter.byteArrToBC(data);
							getBC14Complete(res.errno, (OEM_RIL_CDMA_BC) res.obj);
						} else {
							getBC14Complete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, null);
						}
						break;
					}
					case OEM_RIL_CDMA_MESSAGE_SET_BC14_ASYNC: {
						AsyncResult ar = (AsyncResult) msg.obj;
						if (ar.exception == null && ar.result != null) {
							byte[] data = (byte[]) ar.result;
							OEM_RIL_CDMA_HookHeader hdr = OemCdmaDataConverter
									.readHookHeader(data);
							if(hdr != null) {
								setBC14Complete(hdr.error);
							}
						} else {
							setBC14Complete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
						}
						break;
					}
					// PRL write replies log an exception and a null result separately before
					// reporting generic failure, as the NAM info write does.
					case OEM_RIL_CDMA_MESSAGE_SET_PRL_ASYNC: {
                        AsyncResult ar = (AsyncResult)msg.obj;
                        if (ar.exception == null && ar.result != null) {
                            byte[] data = (byte[])ar.result;
                            OEM_RIL_CDMA_HookHeader hdr = OemCdmaDataConverter.readHookHeader(data);
                           if(hdr != null) {
                        	   LogExt.i(TAG, "hdr is not null");
                                setPRLComplete(hdr.error);
                            }
                        } else {
                            if (ar.exception != null) {
                                LogExt.e(TAG, "ar.exception != null" + ar.exception);
                            } else {
                                LogExt.e(TAG, "ar.result == null");
                            }
                            setPRLComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
                        }
                        break;
                    }
					case OEM_RIL_CDMA_MESSAGE_SET_ACTIVE_PROFILE_ASYNC: {
						AsyncResult ar = (AsyncResult) msg.obj;
						if (ar.exception == null && ar.result != null) {
							byte[] data = (byte[]) ar.result;
							OEM_RIL_CDMA_HookHeader hdr = OemCdmaDataConverter
									.readHookHeader(data);
							if(hdr != null) {
								setActiveProfileComplete(hdr.error);
							}
						} else {
							setActiveProfileComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
						}
						break;
					}

					// The BSR timer read is not an RDE item: its reply is a hook header followed
					// directly by a 32-bit value, parsed here instead of by a converter method.
					case OEM_RIL_CDMA_MESSAGE_GET_TELESCOPE_MAXBSR_TIME_ASYNC: {
						 AsyncResult ar = (AsyncResult)msg.obj;
	                     if (ar.exception == null && ar.result != null) {
	                         byte[] data = (byte[])ar.result;
	                         // Starts as failure with value 0 and becomes success only after both
	                         // the header and the int are read, so any early exit reports failure
	                         // with 0.
	                         OEM_RIL_CDMA_Errno errno = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
	                         int val = 0;
	                         if (data == null) {
	                             LogExt.e(TAG, "data is null");
	                         } else {
	                             // Read little-endian: for example, if the bytes after the header
	                             // are 3C 00 00 00, getInt gives val = 60.
	                             ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
	                             try {
	                                 // The value is read with getInt right after this call, from
	                                 // the buffer position readHookHeader leaves.
	                                 OEM_RIL_CDMA_HookHeader header = OemCdmaDataConverter.readHookHeader(buf);

	                                 if (header.error == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
	                                     val = buf.getInt();
	                                     errno = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
	                                 }
	                             } catch (BufferUnderflowException e) {
	                                // A reply shorter than the header plus four bytes throws
	                                // BufferUnderflowException; it is logged and errno stays
	                                // failure.
	                                LogExt.e(TAG, "Exception " + e);
	                             }
	                         }
	                         // Called whether or not the value was read, so the waiting
	                         // getLteBsrTimer wakes with the outcome instead of running into its
	                         // timeout.
	                         getLteBsrTimerComplete(errno, val);
	                     } else {
	                         if (ar.exception != null) {
	                             LogExt.e(TAG, "ar.exception != null" + ar.exception);
	                         } else {
	                             LogExt.e(TAG, "ar.result == null");
	                         }
	                         getLteBsrTimerComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE, 0);
	                     }
	                     break;
					}

                    // BSR timer writes have their own message id rather than SET_RDE_ITEM, so no
                    // request id is checked for them.
                    case OEM_RIL_CDMA_MESSAGE_SET_TELESCOPE_MAXBSR_TIME_ASYNC: {
                        AsyncResult ar = (AsyncResult)msg.obj;
                        if (ar.exception == null && ar.result != null) {
                            byte[] data = (byte[])ar.result;
                            OEM_RIL_CDMA_HookHeader hdr = OemCdmaDataConverter.readHookHeader(data);

                           if(hdr != null) {
                        	   LogExt.i(TAG, "hdr is not null");
                                setLteBsrTimerComplete(hdr.error);
                            }
                        } else {
                            if (ar.exception != null) {
                                LogExt.e(TAG, "ar.exception != null" + ar.exception);
                            } else {
                                LogExt.e(TAG, "ar.result == null");
                            }
                            setLteBsrTimerComplete(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE);
                        }
                        break;
                    }
					}
				}
			}
		}
	}

	/**
	 * Starts a dedicated HandlerThread and binds both handlers to its looper, so every reply is
	 * processed on that one thread while request methods block on their calling thread. Field
	 * initializers, including the telephony manager and phone lookups, run before this body, so
	 * the null initial values of mLooper, handler and phoneHandler are overwritten here rather
	 * than after.
	 */
	public ConnmoDataProvider() {
		LogExt.d(TAG, "enter ConnmoDataProvider()");

		HandlerThread handlerThread = new HandlerThread("ConnmoDataProvider Handler");
		checkForNull(handlerThread);
		handlerThread.start();

		// getLooper blocks until the started thread has prepared its looper, which is why start()
		// has to come first.
		mLooper = handlerThread.getLooper();
		checkForNull(mLooper);

		phoneHandler = new PhoneHandler(mLooper);
        handler = new DefaultHandler(mLooper);

		checkForNull(phoneHandler);
        checkForNull(handler);
	}

	/**
	 * Throws RuntimeException for null; the constructor uses it so a failed setup stops
	 * construction instead of leaving a null looper or handler behind.
	 */
	public void checkForNull(Object object) {
		if (object == null) {
			throw new RuntimeException("Can not be null");
		}
	}

    /**
     * Obtained once per instance when it is built; every OEM request goes through one of these two
     * managers with handler as its reply target.
     */
    protected OemCdmaTelephonyManager oemCdmaTm = OemCdmaTelephonyManager.getInstance();
    protected OemLteTelephonyManager oemLteTm = OemLteTelephonyManager.getInstance();
	/**
	 * Used only for the roaming preference query and set, whose replies go to phoneHandler.
	 */
	protected Phone mPhone = PhoneFactory.getDefaultPhone();

	/**
	 * Assigned in the constructor body, which runs after these initializers; stop() quits it.
	 */
	private Looper mLooper = null;
    private Handler  handler = null;
	private PhoneHandler phoneHandler = null;

	/**
	 * Completion methods run on the looper thread while the requesting caller sits in wait(). Each
	 * stores data only when errno is success and calls notify in every case, so the caller wakes
	 * without waiting for the 60-second timeout and then learns the outcome from the flag.
	 */
	private synchronized void getBC10Complete(OEM_RIL_CDMA_Errno errno,
			OEM_RIL_CDMA_BC bc10) {
		LogExt.d(TAG, "enter getBC10Complete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mBC10Data = bc10;
			getBC10Succeed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	/**
	 * Write completions have no data to store; success only sets the flag that setBC10 checks.
	 */
	private synchronized void setBC10Complete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setBC10Complete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setBC10Succeed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	/**
	 * Same as the BC10 read completion, filled from byteArrToBC on the BC14 message id.
	 */
	private synchronized void getBC14Complete(OEM_RIL_CDMA_Errno errno,
			OEM_RIL_CDMA_BC bc14) {
		LogExt.d(TAG, "enter getBC14Complete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mBC14Data = bc14;
			getBC14Succeed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setBC14Complete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setBC14Complete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setBC14Succeed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	/**
	 * Serves only as an acknowledgement that wakes whoever waits on the active-profile reply id.
	 */
	private synchronized void setActiveProfileComplete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setActiveProfileComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			// nothing is recorded on success
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	/**
	 * Roaming set replies carry no payload, so success means only that AsyncResult has no
	 * exception.
	 */
	synchronized void handleSetCdmaRoamingPreference(Message msg) {
		AsyncResult ar = (AsyncResult) msg.obj;

		if (ar.exception == null) {
			setCdmaRoamingModeSucceed = true;
		} else {
			LogExt.e(TAG, " can't set RoamingPreference"
					+ ar.exception.getLocalizedMessage());
		}
		notify();
	}

	/**
	 * Element 0 of the int[] result is the mode; for example a result of {1} stores 1 and marks
	 * the query successful.
	 */
	synchronized void handleQueryCdmaRoamingPreference(Message msg) {
		AsyncResult ar = (AsyncResult) msg.obj;

		if (ar.exception == null) {
			int[] rm = (int[]) ar.result;
			mCdmaRoamingMode = rm[0];
			getCdmaRoamingModeSucceed = true;
		} else {
			LogExt.e(TAG, " can't query RoamingPreference"
					+ ar.exception.getLocalizedMessage());
		}
		notify();
	}

	/**
	 * Blocking read of the NAM SID/NID pairs: returns the decoded pairs, or throws
	 * AccessFailureException when the request cannot be started, the reply reports an error, or no
	 * reply arrives within 60 seconds.
	 */
	public synchronized OEM_RIL_CDMA_NAM_SID_NID_NAM_Pairs getNamSidNidPairs()
			throws AccessFailureException {

		LogExt.d(TAG, "enter getNamSidNidPairs");

		getNamSidNidPairsSucceed = false;

		// A non-success return from the manager skips the wait entirely and goes straight to the
		// exception.
		if (oemCdmaTm.getNamSidNidPairs(handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			LogExt.d(TAG, "After calling oemCdmaTm.getNamSidNidPairs");
			// Must be set before waitResult(), since the handler drops any reply whose what
			// differs.
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_NAM_SID_NID_PAIRS_ASYNC;
			waitResult();
			currentWaitMessage = -1;

			if (getNamSidNidPairsSucceed) {
				// Clearing here leaves the flag false between calls.
				getNamSidNidPairsSucceed = false;
				LogExt.d(TAG, "success to get NAM Sid/Nid pairs");
				return mNamSidNidPairs;
			}
		}
		LogExt.e(TAG, "failed to get NAM Sid/Nid pairs");
		throw new AccessFailureException("failed to get NAM Sid/Nid pairs");
	}

	/**
	 * Sends a PRL image and waits for the modem's verdict; a null image fails locally without any
	 * request. A request the manager refuses returns that manager error unchanged, while a started
	 * request returns success only if the reply header reports success.
	 */
	public synchronized OEM_RIL_CDMA_Errno setPrl(byte[] prl) {
        LogExt.d(TAG, "enter setPrl");
        OEM_RIL_CDMA_Errno ret;
        if (prl == null) {
            LogExt.e(TAG, "setPrl prlData=null");
            ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
        } else {
            setPRLSucceed = false;
            ret = oemCdmaTm.setPrl(prl,handler);
            if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
                currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_PRL_ASYNC;
                waitResult();
                currentWaitMessage = -1;
                if (setPRLSucceed) {
                    setPRLSucceed = false;
                    LogExt.d(TAG, " setPrl OEM_RIL_CDMA_SUCCESS");
                } else {
                    LogExt.d(TAG, "setPrl OEM_RIL_CDMA_GENERIC_FAILURE");
                    ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
                }
            }
        }
        return ret;
    }

	public synchronized OEM_RIL_CDMA_Errno setNamSidNidPairs(
			OEM_RIL_CDMA_NAM_SID_NID_NAM_Pairs namSidNid, String spcLockCode) {

		LogExt.d(TAG, "enter setNamSidNidPairs");
		OEM_RIL_CDMA_Errno ret;
		// The lock code must be exactly six characters: e.g. a five-character code returns
		// OEM_RIL_CDMA_NAM_PASSWORD_INCORRECT without contacting the modem, and a null code throws
		// NullPointerException from length().
		if (spcLockCode.length() != 6) {
			ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_NAM_PASSWORD_INCORRECT;
		} else {
			setNamSidNidPairsSucceed = false;
			// A manager error such as a refused request is returned as is; only after a started
			// request is the result replaced by success or generic failure from the reply.
			ret = oemCdmaTm.setNamSidNidPairs(namSidNid, spcLockCode, handler);
			if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
				currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_NAM_SID_NID_PAIRS_ASYNC;
				waitResult();
				currentWaitMessage = -1;

				if (setNamSidNidPairsSucceed) {
					setNamSidNidPairsSucceed = false;
					LogExt.d(TAG, " setNamSidNidPairs OEM_RIL_CDMA_SUCCESS");
					ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
				} else {
					LogExt.d(TAG, " setNamSidNidPairs OEM_RIL_CDMA_GENERIC_FAILURE");
					ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
				}
			}
		}
		return ret;
	}

	/**
	 * Blocking NAM info read; the manager's return code is logged when the request cannot be
	 * started, and every failure path ends in AccessFailureException.
	 */
	public synchronized OEM_RIL_CDMA_NAM_Info getNamInfo() throws AccessFailureException {
		LogExt.d(TAG, "enter getNamInfo");
		getNamInfoSucceed = false;
		OEM_RIL_CDMA_Errno err = oemCdmaTm.getNamInfo(handler);

        if (err == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_NAM_INFO_ASYNC;
			waitResult();
			currentWaitMessage = -1;

			if (getNamInfoSucceed) {
				getNamInfoSucceed = false;
				LogExt.d(TAG, " getNamInfo SUCCESS");
				return mNamInfo;
			} else {
			    LogExt.d(TAG, "getNamInfoSucceed in getNamInfo() is false");
			}
		} else {
		    LogExt.d(TAG, "oemCdmaTm.getNamInfo() returns " + err.toString());
		}
		LogExt.w(TAG, "failed to get NAM info");
		throw new AccessFailureException("failed to get NAM info");
	}

	/**
	 * Same six-character lock code check and result rules as setNamSidNidPairs, with NAM info
	 * written instead of pairs.
	 */
	public synchronized OEM_RIL_CDMA_Errno setNamInfo(OEM_RIL_CDMA_NAM_Info nam,
			String spcLockCode) {
		LogExt.d(TAG, "enter setNamInfo");
		OEM_RIL_CDMA_Errno ret;
		if (spcLockCode.length() != 6) {
			ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_NAM_PASSWORD_INCORRECT;
		} else {
			setNamInfoSucceed = false;
			ret = oemCdmaTm.setNamInfo(nam, spcLockCode, handler);
			if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
				currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_NAM_INFO_ASYNC;
				waitResult();
				currentWaitMessage = -1;

				if (setNamInfoSucceed) {
					setNamInfoSucceed = false;
					LogExt.d(TAG, " setNamInfo OEM_RIL_CDMA_SUCCESS");
					ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
				} else {
					LogExt.d(TAG, " setNamInfo OEM_RIL_CDMA_GENERIC_FAILURE");
					ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
				}
			} else {
			    LogExt.d(TAG, "error setNamInfo");
			}
		}
		return ret;
	}

	/**
	 * Reads the MIP general user profile over the RDE channel; the reply must match both the
	 * GET_RDE_ITEM message id and RDEREQ_GET_MIP_GEN_USER_PROF.
	 */
	public synchronized rde_gen_profile_type getMipGenProfile()
			throws AccessFailureException {
		LogExt.d(TAG, "enter getMipGenProfile");

		getMipGenProfileSucceed = false;

		// Profile index 1 is requested; getMipSsProfile and both profile setters use the same
		// index.
		if (oemCdmaTm.getMipGenProfile(1, handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_RDE_ITEM_ASYNC;
			// Set together with currentWaitMessage because DefaultHandler needs both to accept an
			// RDE reply; both are cleared after the wait.
			currentRequestId = RdeRequestId.RDEREQ_GET_MIP_GEN_USER_PROF;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (getMipGenProfileSucceed) {
				getMipGenProfileSucceed = false;
				LogExt.d(TAG, "getMipGenProfile SUCCESS");
				return mMipGenProfile;
			}
		}
		LogExt.w(TAG, "failed to get MIP general profile");
		throw new AccessFailureException("failed to get MIP general profile");
	}

	/**
	 * Writes the general profile at index 1; the manager's error is returned if the request is not
	 * started, otherwise success or generic failure from the reply header.
	 */
	public synchronized OEM_RIL_CDMA_Errno setMipGenProfile(rde_gen_profile_type genProf) {
    	LogExt.d(TAG, "enter setMipGenProfile");
		setMipGenProfileSucceed = false;
        OEM_RIL_CDMA_Errno ret = oemCdmaTm.setMipGenProfile(1, genProf, handler);

		if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_SET_MIP_GEN_USER_PROF;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (setMipGenProfileSucceed) {
				setMipGenProfileSucceed = false;
				LogExt.d(TAG, " setMipGenProfile OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, " setMipGenProfile OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		} else {
		    LogExt.d(TAG, " setMipGenProfile error");
		}

		return ret;
	}

	/**
	 * Same flow as getMipGenProfile, for the SS user profile and RDEREQ_GET_MIP_SS_USER_PROF.
	 */
	public synchronized rde_ss_profile_type getMipSsProfile()
			throws AccessFailureException {
		LogExt.d(TAG, "enter getMipSsProfile");

		getMipSsProfileSucceed = false;

		if (oemCdmaTm.getMipSsProfile(1, handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_GET_MIP_SS_USER_PROF;

			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (getMipSsProfileSucceed) {
				getMipSsProfileSucceed = false;
				LogExt.d(TAG, " getMipSsProfile SUCCESS");
				return mMipSsProfile;
			}
		}
		LogExt.w(TAG, "Failed to get MIP ss Profile");
		throw new AccessFailureException("Failed to get MIP ss Profile");
	}

	/**
	 * Same flow as setMipGenProfile, matched by RDEREQ_SET_MIP_SS_USER_PROF.
	 */
	public synchronized OEM_RIL_CDMA_Errno setMipSsProfile(rde_ss_profile_type ssProf) {
        LogExt.d(TAG, "enter setMipSsProfile");
        setMipSsProfileSucceed = false;
        OEM_RIL_CDMA_Errno ret = oemCdmaTm.setMipSsProfile(1, ssProf, handler);

        if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_SET_MIP_SS_USER_PROF;

			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;


			if (setMipSsProfileSucceed) {
				setMipSsProfileSucceed = false;
				LogExt.d(TAG, " setMipSsProfile OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, " setMipSsProfile OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		} else {
		    LogExt.d(TAG, " setMipSsProfile error");
		}

		return ret;
	}

	/**
	 * Returns the raw rde_obj_type without converting it, leaving its reading to the caller;
	 * getSimLock, by contrast, converts its item to boolean.
	 */
	public synchronized rde_obj_type getSO68Enabled() throws AccessFailureException {

		getSO68EnabledSucceed = false;
		LogExt.d(TAG, "enter getSO68Enabled");

		if (oemCdmaTm.getSO68Enabled(handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_GET_CDMA_SO68_ENABLED;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (getSO68EnabledSucceed) {
				getSO68EnabledSucceed = false;
				LogExt.d(TAG, "Success to getSO68Enabled ");
				return mSO68Enabled;
			}
		}
		LogExt.w(TAG, "Failed to get S068");
		throw new AccessFailureException("Failed to get S068");
	}

	/**
	 * Same RDE read flow as getSO68Enabled, matched by RDEREQ_GET_SO73_OPTION.
	 */
	public synchronized rde_obj_type getSO73Option() throws AccessFailureException {

		getSO73OptionSucceed = false;
		LogExt.d(TAG, "enter getSO73Option");

		if (oemCdmaTm.getSo73Option(handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_GET_SO73_OPTION;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (getSO73OptionSucceed) {
				getSO73OptionSucceed = false;
				LogExt.d(TAG, "Success to getSO73Option ");
				return mSO73Option;
			}
		}
		LogExt.w(TAG, "Failed to get S073");
		throw new AccessFailureException("Failed to get S073");
	}

	/**
	 * Same RDE read flow, matched by RDEREQ_GET_SO73COP0_OPTION.
	 */
	public synchronized rde_obj_type getSO73COP0Option()
			throws AccessFailureException {

		getSO73COP0OptionSucceed = false;
		LogExt.d(TAG, "enter getSO73COP0Option");

		if (oemCdmaTm.getSo73Cop0Option(handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_GET_SO73COP0_OPTION;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (getSO73COP0OptionSucceed) {
				getSO73COP0OptionSucceed = false;
				LogExt.d(TAG, "Success to getSO73COP0Option ");
				return mSO73COP0Option;
			}
		}
		LogExt.w(TAG, "Failed to get S073COP0");
		throw new AccessFailureException("Failed to get S073COP0");
	}

	/**
	 * Same RDE read flow, matched by RDEREQ_GET_1xADV_OPTION.
	 */
	public synchronized rde_obj_type get1xAdvancedOption()
			throws AccessFailureException {

		get1xAdvancedOptionSucceed = false;
		LogExt.d(TAG, "enter get1xAdvancedOption");

		if (oemCdmaTm.get1xAdvancedOption(handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_GET_1xADV_OPTION;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (get1xAdvancedOptionSucceed) {
				get1xAdvancedOptionSucceed = false;
				LogExt.d(TAG, "Success to get1xAdvancedOption ");
				return m1xAdvancedOption;
			}
		}
		LogExt.w(TAG, "Failed to get 1xAdvanced");
		throw new AccessFailureException("Failed to get 1xAdvanced");
	}

	/**
	 * eHRPD and the LTE items below are requested through oemLteTm but answered on the same RDE
	 * reply path as the CDMA items.
	 */
	public synchronized rde_obj_type getEhrpdOption()
			throws AccessFailureException {
		getEhrpdOptionSucceed = false;
		LogExt.d(TAG, "enter getEhrpdOption");

		if (oemLteTm.getEhrpdOption(handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_GET_EHRPD_OPTION;

			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (getEhrpdOptionSucceed) {
				getEhrpdOptionSucceed = false;
				LogExt.d(TAG, "Success to getEhrpdOption ");
				return mEhrpdOption;
			}
		}
		LogExt.w(TAG, "Failed to get eHRPD");
		throw new AccessFailureException("Failed to get eHRPD");
	}

	/**
	 * Returns the raw RDE object for the LTE enabled item, like the other option getters.
	 */
	public synchronized rde_obj_type getLteEnabled()
			throws AccessFailureException {
		getLteEnabledSucceed = false;
		LogExt.d(TAG, "enter getLteEnabled");

		if (oemLteTm.getLteEnabled(handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_GET_LTE_ENABLED;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (getLteEnabledSucceed) {
				getLteEnabledSucceed = false;
				LogExt.d(TAG, "Success to getLteEnabled ");
				return mLteEnabled;
			}
		}
		LogExt.w(TAG, "Failed to get LTE Enabled");
		throw new AccessFailureException("Failed to get LTE Enabled");
	}

	/**
	 * Unlike the RDE getters, this waits on its own TELESCOPE_MAXBSR_TIME reply id with no
	 * currentRequestId; the int comes from the little-endian parse in DefaultHandler.
	 */
	public synchronized int getLteBsrTimer() throws AccessFailureException {

		LogExt.d(TAG, "enter getLteBsrTimer");

		getLteBsrTimerSucceed = false;

		if (oemLteTm.getLteBsrTimer(handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_TELESCOPE_MAXBSR_TIME_ASYNC;
			waitResult();
			currentWaitMessage = -1;

			if (getLteBsrTimerSucceed) {
				getLteBsrTimerSucceed = false;
				LogExt.d(TAG, " getLteBsrTimer SUCCESS");
				return mLteBsrTimer;
			}
		}
		LogExt.w(TAG, "failed to get LTE BSRTIMER");
		throw new AccessFailureException("failed to get LTE BSRTIMER");
	}

	/**
	 * The reply's rde_obj_type is turned into an int by rdeToInteger in getNextLteScanComplete, so
	 * this returns a plain int.
	 */
	public synchronized int getNextLteScan() throws AccessFailureException {

		LogExt.d(TAG, "enter getNextLteScan");

		getNextLteScanSucceed = false;

		if (oemLteTm.getNextLteScan(handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_GET_LTE_LONG_SCAN;

			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (getNextLteScanSucceed) {
				getNextLteScanSucceed = false;
				LogExt.d(TAG, "Success to getNextLteScan");
				return mNextLteScan;
			}
		}
		LogExt.w(TAG, "Failed to getNextLteScan");
		throw new AccessFailureException("Failed to getNextLteScan");
	}

	/**
	 * Also converted through rdeToInteger, in getMaxBsrTimerStagesComplete, and returned as an
	 * int.
	 */
	public synchronized int getMaxBsrTimerStages()
			throws AccessFailureException {

		LogExt.d(TAG, "enter getMaxBsrTimerStages");

		getMaxBsrTimerStagesSucceed = false;

		if (oemLteTm.getMaxBsrTimerStages(handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_GET_LTE_MAXBSR_TIMER_STAGES;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (getMaxBsrTimerStagesSucceed) {
				getMaxBsrTimerStagesSucceed = false;
				LogExt.d(TAG, "Success to getMaxBsrTimerStages");
				return mMaxBsrTimerStages;
			}
		}
		LogExt.w(TAG, "Failed to getMaxBsrTimerStages");
		throw new AccessFailureException("Failed to getMaxBsrTimerStages");
	}

	/**
	 * Queries the phone's roaming preference through phoneHandler and waits like the OEM calls,
	 * but never throws: on failure or timeout it logs and returns the stored mode.
	 */
	public synchronized int getCdmaRoamingMode() {
		getCdmaRoamingModeSucceed = false;

		LogExt.d(TAG, "enter getCdmaRoamingMode");

		// The reply message targets phoneHandler, so it is handled by PhoneHandler rather than
		// DefaultHandler.
		mPhone.queryCdmaRoamingPreference(phoneHandler.obtainMessage(phoneHandler.MESSAGE_GET_ROAMING_PREFERENCE));

		// DefaultHandler has no case for 0, so only PhoneHandler acts on this reply.
		currentWaitMessage = phoneHandler.MESSAGE_GET_ROAMING_PREFERENCE;
		waitResult();
		currentWaitMessage = -1;

		if (getCdmaRoamingModeSucceed) {
			getCdmaRoamingModeSucceed = false;
			LogExt.d(TAG, "Success to getCdmaRoamingMode ");
			return mCdmaRoamingMode;
		} else {
			LogExt.e(TAG, "failed to getCdmaRoamingMode ");
			return mCdmaRoamingMode;
		}
	}

	/**
	 * Reads the SIM lock RDE item and converts it to boolean in getSimLockComplete; a success
	 * reply without a data object still leaves the flag false, so this throws.
	 */
	public synchronized boolean getSimLock() throws AccessFailureException {

		getSimLockSucceed = false;

		LogExt.d(TAG, "enter getSimLock");

		if (oemCdmaTm.getSprintSimLock(handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_GET_SIM_LOCK;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (getSimLockSucceed) {
				getSimLockSucceed = false;
				LogExt.d(TAG, "Success to getSimLock");
				return mSimLock;
			}
		}
		LogExt.w(TAG, "Failed to get Sim Lock");
		throw new AccessFailureException("Failed to get Sim Lock");
	}

	/**
	 * Sets the roaming preference and waits the same way; it returns nothing, and the outcome is
	 * only logged.
	 */
	public synchronized void setCdmaRoamingMode(int mode) {
		setCdmaRoamingModeSucceed = false;

		LogExt.d(TAG, "enter setCdmaRoamingMode");

		mPhone.setCdmaRoamingPreference(mode, phoneHandler.obtainMessage(phoneHandler.MESSAGE_SET_ROAMING_PREFERENCE));

		currentWaitMessage = phoneHandler.MESSAGE_SET_ROAMING_PREFERENCE;
		waitResult();
		currentWaitMessage = -1;

		if (setCdmaRoamingModeSucceed) {
			setCdmaRoamingModeSucceed = false;
			LogExt.d(TAG, "Success to setCdmaRoamingMode ");
		} else {
			LogExt.e(TAG, "failed to setCdmaRoamingMode ");
		}
	}

	/**
	 * The boolean setters share one shape: clear the flag, start the request, on success wait for
	 * SET_RDE_ITEM with their own RDEREQ_SET_ id, then map the flag to success or generic failure;
	 * a request the manager refuses returns the manager's error.
	 */
	public synchronized OEM_RIL_CDMA_Errno setSO68Enabled(boolean enabled) {
    	LogExt.d(TAG, "enter setSO68Enabled");
		setSO68EnabledSucceed = false;
        OEM_RIL_CDMA_Errno ret = oemCdmaTm.setSO68Enabled(enabled, handler);

		if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_SET_CDMA_SO68_ENABLED;

			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (setSO68EnabledSucceed) {
				setSO68EnabledSucceed = false;
				LogExt.d(TAG, " setSO68Enabled OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, " setSO68Enabled OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		}
		return ret;
	}

	/**
	 * Same setter flow, matched by RDEREQ_SET_SO73_OPTION.
	 */
	public synchronized OEM_RIL_CDMA_Errno setSO73Option(boolean enabled) {
		LogExt.d(TAG, "enter setSO73Option");
		setSO73OptionSucceed = false;
        OEM_RIL_CDMA_Errno ret = oemCdmaTm.setSo73Option(enabled, handler);

		if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_SET_SO73_OPTION;

			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (setSO73OptionSucceed) {
				setSO73OptionSucceed = false;
				LogExt.d(TAG, " setSo73Option OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, " setSo73Option OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		}
		return ret;
	}

	/**
	 * Same setter flow, matched by RDEREQ_SET_SO73COP0_OPTION.
	 */
	public synchronized OEM_RIL_CDMA_Errno setSO73COP0Option(boolean enabled) {
		LogExt.d(TAG, "enter setSO73COP0Option");
		setSO73COP0OptionSucceed = false;
        OEM_RIL_CDMA_Errno ret = oemCdmaTm.setSo73Cop0Option(enabled, handler);

		if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_SET_SO73COP0_OPTION;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (setSO73COP0OptionSucceed) {
				setSO73COP0OptionSucceed = false;
				LogExt.d(TAG, " setSo73COP0Option OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, " setSo73COP0Option OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		}
		return ret;
	}

	/**
	 * Same setter flow, matched by RDEREQ_SET_1xADV_OPTION.
	 */
	public synchronized OEM_RIL_CDMA_Errno set1xAdvancedOption(
			boolean enabled) {
		LogExt.d(TAG, "enter set1xAdvancedOption");
		set1xAdvancedOptionSucceed = false;
        OEM_RIL_CDMA_Errno ret = oemCdmaTm.set1xAdvancedOption(enabled, handler);

		if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_SET_1xADV_OPTION;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (set1xAdvancedOptionSucceed) {
				set1xAdvancedOptionSucceed = false;
				LogExt.d(TAG, " set1xAdvancedOption OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, " set1xAdvancedOption OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		}
		return ret;
	}

	/**
	 * Sent through oemLteTm but completed on the SET_RDE_ITEM path with RDEREQ_SET_EHRPD_OPTION.
	 */
	public synchronized OEM_RIL_CDMA_Errno setEhrpdOption(boolean enabled) {
		LogExt.d(TAG, "enter setEhrpdOption");
		setEhrpdOptionSucceed = false;
        OEM_RIL_CDMA_Errno ret = oemLteTm.setEhrpdOption(enabled, handler);

		if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_SET_EHRPD_OPTION;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (setEhrpdOptionSucceed) {
				setEhrpdOptionSucceed = false;
				LogExt.d(TAG, " setEhrpdOption OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, " setEhrpdOption OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		}
		return ret;
	}

	/**
	 * Same setter flow through oemLteTm, matched by RDEREQ_SET_LTE_ENABLED.
	 */
	public synchronized OEM_RIL_CDMA_Errno setLteEnabled(boolean enabled) {
		LogExt.d(TAG, "enter setLteEnabled");
		setLteEnabledSucceed = false;
        OEM_RIL_CDMA_Errno ret = oemLteTm.setLteEnabled(enabled, handler);

		if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_SET_LTE_ENABLED;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (setLteEnabledSucceed) {
				setLteEnabledSucceed = false;
				LogExt.d(TAG, " setLteEnabled OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, " setLteEnabled OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		}
		return ret;
	}

	/**
	 * Writes the BSR timer with a fixed code string and waits on the dedicated
	 * TELESCOPE_MAXBSR_TIME set reply instead of SET_RDE_ITEM, so no request id is involved.
	 */
	public synchronized OEM_RIL_CDMA_Errno setLteBsrTimer(int lteBsrTimer) {
		LogExt.d(TAG, "enter setLteBsrTimer");

		setLteBsrTimerSucceed = false;
		OEM_RIL_CDMA_Errno ret = oemLteTm.setLteBsrTimer(lteBsrTimer, "000000", handler);

		if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_TELESCOPE_MAXBSR_TIME_ASYNC;
			waitResult();
			currentWaitMessage = -1;

			if (setLteBsrTimerSucceed) {
				setLteBsrTimerSucceed = false;
				LogExt.d(TAG, " setLteBsrTimer OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, " setLteBsrTimer OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		} else {
		    LogExt.d(TAG, "error setLteBsrTimer");
		}
		return ret;
	}

	/**
	 * Sends the scan value as given and completes on the RDE write path with
	 * RDEREQ_SET_LTE_LONG_SCAN.
	 */
	public synchronized OEM_RIL_CDMA_Errno setNextLteScan(int scanSec) {
		LogExt.d(TAG, "enter setNextLteScan");
		setNextLteScanSucceed = false;
        OEM_RIL_CDMA_Errno ret = oemLteTm.setNextLteScan(scanSec, handler);

		if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_SET_LTE_LONG_SCAN;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (setNextLteScanSucceed) {
				setNextLteScanSucceed = false;
				LogExt.d(TAG, " setNextLteScan OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, " setNextLteScan OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		}
		return ret;
	}

	/**
	 * Sends the stage count as given and completes with RDEREQ_SET_LTE_MAXBSR_TIMER_STAGES.
	 */
	public synchronized OEM_RIL_CDMA_Errno setMaxBsrTimerStages(int stages) {
		LogExt.d(TAG, "enter setMaxBsrTimerStages");
		setMaxBsrTimerStagesSucceed = false;
        OEM_RIL_CDMA_Errno ret = oemLteTm.setMaxBsrTimerStages(stages, handler);

		if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_SET_LTE_MAXBSR_TIMER_STAGES;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (setMaxBsrTimerStagesSucceed) {
				setMaxBsrTimerStagesSucceed = false;
				LogExt.d(TAG, " setMaxBsrTimerStages OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, " setMaxBsrTimerStages OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		}
		return ret;
	}

	/**
	 * Same setter flow for the SIM lock item; setSimLockComplete treats only a non-null success
	 * code as success.
	 */
	public synchronized OEM_RIL_CDMA_Errno setSimLock(boolean enable) {
		LogExt.d(TAG, "enter setSimLock");
		setSimLockSucceed = false;
        OEM_RIL_CDMA_Errno ret = oemCdmaTm.setSprintSimLock(enable, handler);

		if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_RDE_ITEM_ASYNC;
			currentRequestId = RdeRequestId.RDEREQ_SET_SIM_LOCK;
			waitResult();
			currentWaitMessage = -1;
			currentRequestId = null;

			if (setSimLockSucceed) {
				setSimLockSucceed = false;
				LogExt.d(TAG, " setSimLock OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, " setSimLock OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		}
		return ret;
	}

	/**
	 * BC10 read on its own message id; returns the decoded OEM_RIL_CDMA_BC or throws
	 * AccessFailureException.
	 */
	public synchronized OEM_RIL_CDMA_BC getBC10() throws AccessFailureException {
		LogExt.d(TAG, "enter getBC10");

		getBC10Succeed = false;

		if (oemCdmaTm.getBC10(handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			LogExt.d(TAG, "After calling oemCdmaTm.getBC10");
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_BC10_ASYNC;
			waitResult();
			currentWaitMessage = -1;

			if (getBC10Succeed) {
				getBC10Succeed = false;
				LogExt.d(TAG, "success to get getBC10");
				return mBC10Data;
			}
		}
		LogExt.e(TAG, "failed to get BC10");
		throw new AccessFailureException("failed to get BC10");
	}

	public synchronized OEM_RIL_CDMA_Errno setBC10(OEM_RIL_CDMA_BC bc10,
			String spcLockCode) {
		LogExt.d(TAG, "enter setBC10");
		setBC10Succeed = false;
        // Only bc10.status is sent, together with the lock code; unlike setNamInfo there is no
        // length check here, so the code goes to the manager as given, and a null bc10 throws
        // NullPointerException.
        OEM_RIL_CDMA_Errno ret = oemCdmaTm.setBC10(bc10.status, spcLockCode,
                handler);

		if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_BC10_ASYNC;
			waitResult();
			currentWaitMessage = -1;

			if (setBC10Succeed) {
				setBC10Succeed = false;
				LogExt.d(TAG, " setBC10 OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, " setBC10 OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		}
		return ret;
	}

	/**
	 * Same flow as getBC10 on the BC14 message id.
	 */
	public synchronized OEM_RIL_CDMA_BC getBC14() throws AccessFailureException {
		LogExt.d(TAG, "enter getBC14");
		getBC14Succeed = false;

		if (oemCdmaTm.getBC14(handler) == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			LogExt.d(TAG, "After calling oemCdmaTm.getBC14");
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_GET_BC14_ASYNC;
			waitResult();
			currentWaitMessage = -1;

			if (getBC14Succeed) {
				getBC14Succeed = false;
				LogExt.d(TAG, "success to get getBC14");
				return mBC14Data;
			}
		}
		LogExt.e(TAG, "failed to get BC14");
		throw new AccessFailureException("failed to get BC14");
	}

	public synchronized OEM_RIL_CDMA_Errno setBC14(OEM_RIL_CDMA_BC bc14,
			String spcLockCode) {
		LogExt.d(TAG, "enter setBC14");
		setBC14Succeed = false;
        // Same as setBC10: only status and the unchecked lock code are sent.
        OEM_RIL_CDMA_Errno ret = oemCdmaTm.setBC14(bc14.status, spcLockCode,
                handler);

		if (OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS == ret) {
			currentWaitMessage = OEM_RIL_CDMA_MESSAGE_SET_BC14_ASYNC;
			waitResult();
			currentWaitMessage = -1;

			if (setBC14Succeed) {
				setBC14Succeed = false;
				LogExt.d(TAG, "setBC14 OEM_RIL_CDMA_SUCCESS");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
			} else {
				LogExt.d(TAG, "setBC14 OEM_RIL_CDMA_GENERIC_FAILURE");
				ret = OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
			}
		}
		return ret;
	}

	/**
	 * Stores the NAM info only on success; on failure the earlier mNamInfo stays, but getNamInfo
	 * does not return it because the flag is false.
	 */
	private synchronized void getNamInfoComplete(OEM_RIL_CDMA_Errno errno,
			OEM_RIL_CDMA_NAM_Info namInfo) {
		LogExt.d(TAG, "enter getNamInfoComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mNamInfo = namInfo;
			getNamInfoSucceed = true;
			LogExt.d(TAG, "getNamInfoSucceed is true");
		} else {
		    LogExt.d(TAG, "getNamInfo async returns " + errno.toString());
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setNamInfoComplete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setNamInfoComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setNamInfoSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	/**
	 * Receives the value already parsed from the hook reply; on failure the 0 passed in is
	 * discarded and mLteBsrTimer keeps its earlier value.
	 */
	private synchronized void getLteBsrTimerComplete(OEM_RIL_CDMA_Errno errno,
			int lte_bsr_timer) {
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mLteBsrTimer = lte_bsr_timer;
			getLteBsrTimerSucceed = true;
			LogExt.d(TAG, "getLteBsrTimerSucceed is true");
		} else {
		    LogExt.d(TAG, "getLteBsrTimer async returns " + errno.toString());
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setLteBsrTimerComplete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setLteBsrTimerComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setLteBsrTimerSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void getNextLteScanComplete(OEM_RIL_CDMA_Errno errno,
			rde_obj_type val) {

		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			// rdeToInteger turns the RDE object into the int that getNextLteScan returns.
			mNextLteScan = rde_obj_type.rdeToInteger(val);
			getNextLteScanSucceed = true;
			LogExt.d(TAG, "getNextLteScanSucceed is true");
		} else {
		    LogExt.d(TAG, "getNextLteScan async returns " + errno.toString());
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setNextLteScanComplete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setNextLteScanComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setNextLteScanSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	/**
	 * Filled from RDEREQ_GET_LTE_TELESCOPE_MAXBSR_TIME replies into mMaxBsrTimer; getLteBsrTimer
	 * reads a different field, mLteBsrTimer, set from its own reply id.
	 */
	private synchronized void getMaxBsrTimerComplete(OEM_RIL_CDMA_Errno errno,
			rde_obj_type val) {
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mMaxBsrTimer = rde_obj_type.rdeToInteger(val);
			getMaxBsrTimerSucceed = true;
			LogExt.d(TAG, "getMaxBsrTimerSucceed is true");
		} else {
		    LogExt.d(TAG, "getMaxBsrTimer async returns " + errno.toString());
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	/**
	 * Stores the converted stage count for getMaxBsrTimerStages.
	 */
	private synchronized void getMaxBsrTimerStagesComplete(
			OEM_RIL_CDMA_Errno errno, rde_obj_type val) {
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mMaxBsrTimerStages = rde_obj_type.rdeToInteger(val);
			getMaxBsrTimerStagesSucceed = true;
			LogExt.d(TAG, "getMaxBsrTimerStagesSucceed is true");
		} else {
		    LogExt.d(TAG, "getMaxBsrTimerStages async returns " + errno.toString());
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setMaxBsrTimerStagesComplete(
			OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setMaxBsrTimerStagesComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setMaxBsrTimerStagesSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	/**
	 * Keeps the profile object exactly as decoded, without conversion.
	 */
	private synchronized void getMipGenProfileComplete(OEM_RIL_CDMA_Errno errno,
			rde_gen_profile_type genProfile) {
		LogExt.d(TAG, "enter getMipGenProfileComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mMipGenProfile = genProfile;
			getMipGenProfileSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setMipGenProfileComplete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setMipGenProfileComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setMipGenProfileSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void getMipSsProfileComplete(OEM_RIL_CDMA_Errno errno,
			rde_ss_profile_type ssProfile) {
		LogExt.d(TAG, "enter getMipSsProfileComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mMipSsProfile = ssProfile;
			getMipSsProfileSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setMipSsProfileComplete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setMipSsProfileComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setMipSsProfileSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	/**
	 * The option completions below store the RDE object unconverted, leaving interpretation to
	 * whoever calls the getter.
	 */
	private synchronized void getSO68EnabledComplete(OEM_RIL_CDMA_Errno errno,
			rde_obj_type obj) {
		LogExt.d(TAG, "enter getSO68EnabledComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mSO68Enabled = obj;
			getSO68EnabledSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setSO68EnabledComplete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setSO68EnabledComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setSO68EnabledSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void getSO73OptionComplete(OEM_RIL_CDMA_Errno errno,
			rde_obj_type obj) {
		LogExt.d(TAG, "enter getSO73OptionComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mSO73Option = obj;
			getSO73OptionSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setSO73OptionComplete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setSO73OptionComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setSO73OptionSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void getSO73COP0OptionComplete(
			OEM_RIL_CDMA_Errno errno, rde_obj_type obj) {
		LogExt.d(TAG, "enter getSO73COP0OptionComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mSO73COP0Option = obj;
			getSO73COP0OptionSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setSO73COP0OptionComplete(
			OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setSO73COP0OptionComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setSO73COP0OptionSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void get1xAdvancedOptionComplete(
			OEM_RIL_CDMA_Errno errno, rde_obj_type obj) {
		LogExt.d(TAG, "enter get1xAdvancedOptionComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			m1xAdvancedOption = obj;
			get1xAdvancedOptionSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void set1xAdvancedOptionComplete(
			OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter set1xAdvancedOptionComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			set1xAdvancedOptionSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void getEhrpdOptionComplete(OEM_RIL_CDMA_Errno errno,
			rde_obj_type obj) {
		LogExt.d(TAG, "enter getEhrpdOptionComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mEhrpdOption = obj;
			getEhrpdOptionSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setEhrpdOptionComplete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setEhrpdOptionComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setEhrpdOptionSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void getLteEnabledComplete(OEM_RIL_CDMA_Errno errno,
			rde_obj_type obj) {
		LogExt.d(TAG, "enter getLteEnabledComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mLteEnabled = obj;
			getLteEnabledSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setLteEnabledComplete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setLteEnabledComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setLteEnabledSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void getLteForcedComplete(OEM_RIL_CDMA_Errno errno,
			rde_obj_type obj) {
		LogExt.d(TAG, "enter getLteForcedComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mLteForced = obj;
			getLteForcedSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setLteForcedComplete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setLteForcedComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setLteForcedSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	/**
	 * Keeps the decoded pairs object only on success, for getNamSidNidPairs to return.
	 */
	private synchronized void getNamSidNidPairsComplete(
			OEM_RIL_CDMA_Errno errno, OEM_RIL_CDMA_NAM_SID_NID_NAM_Pairs sidNidPairs) {
		LogExt.d(TAG, "enter getNamSidNidPairsComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			mNamSidNidPairs = sidNidPairs;
			getNamSidNidPairsSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setNamSidNidPairsComplete(
			OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setNamSidNidPairsComplete");
		if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setNamSidNidPairsSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}
	/**
	 * Sets the flag setPrl checks; failure codes only wake the caller.
	 */
	private synchronized void setPRLComplete(OEM_RIL_CDMA_Errno errno) {
	    LogExt.d(TAG, "enter setPRLComplete");
	    if (errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
            setPRLSucceed = true;
        }
        notify();
        LogExt.d(TAG, "notify done");
    }

	/**
	 * Success also requires a non-null object, because rdeToBool needs one to produce the lock
	 * state.
	 */
	private synchronized void getSimLockComplete(OEM_RIL_CDMA_Errno errno,
			rde_obj_type obj) {
		LogExt.d(TAG, "enter getSimLockComplete");
		if (errno != null && errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS && obj != null) {
			mSimLock = rde_obj_type.rdeToBool(obj);
			getSimLockSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	private synchronized void setSimLockComplete(OEM_RIL_CDMA_Errno errno) {
		LogExt.d(TAG, "enter setSimLockComplete");
		if (errno != null && errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
			setSimLockSucceed = true;
		}
		notify();
		LogExt.d(TAG, "notify done");
	}

	/**
	 * Waits at most 60000 ms on this object's monitor, releasing it so the handler thread can
	 * deliver the reply. It returns on notify, timeout or interrupt without telling them apart,
	 * and callers learn the outcome only from their flag. Callers must not run on this instance's
	 * looper thread, since the reply is handled there and could not run until the wait ended.
	 */
	private synchronized void waitResult() {
		try {
			LogExt.d(TAG, "before wait 60 seconds...");
			this.wait(60000);
			LogExt.d(TAG, "after wait...");
		} catch (InterruptedException e) {
		    // An interrupt is logged and not re-raised, so the caller goes on and reports failure
		    // unless its flag was already set.
		    LogExt.d(TAG, e.getLocalizedMessage());
		}
	}

	/**
	 * Quits the looper so the handler thread ends; replies arriving afterwards are not processed,
	 * so a request started later waits out its full 60 seconds.
	 */
	public synchronized void stop() {
		mLooper.quit();
	}
}
