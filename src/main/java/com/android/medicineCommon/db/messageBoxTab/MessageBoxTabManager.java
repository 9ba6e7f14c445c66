package com.android.medicineCommon.db.messageBoxTab;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.medicineCommon.db.DbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

/**
 * Keeps a single MESSAGE_BOX_TAB row; every method reads or writes only the first row that loadAll
 * returns.
 */
public class MessageBoxTabManager extends GreenDaoInfcDefaultImpl<MessageBoxTab>{
    private static MessageBoxTabManager instance = null;
    private MessageBoxTabManager(){
        super(MessageBoxTabDao.class.getName());
    }
    /**
     * Lazy singleton without locking; two threads calling at once can each build an instance.
     */
    public static MessageBoxTabManager getInstance(){
        if( instance == null ){
            instance = new MessageBoxTabManager();
        }
        return instance;
    }
    /**
     * Returns 0 when passportId is empty or no row exists yet, so the first tab is the default.
     */
    public int getCurrentTabIndex(Context mContext,String passportId){
        int currentTabIndex=0;
        if( !TextUtils.isEmpty(passportId) ){
            AbstractDao<MessageBoxTab,Long> dao = DbManager.getInstance(mContext).getDao(MessageBoxTabDao.class.getName());
            List<MessageBoxTab> tabs = dao.loadAll();
            if( tabs != null && tabs.size() > 0 ){
                MessageBoxTab tab = tabs.get(0);
                currentTabIndex = tab.getCurrentTab();
            }
        }
        return currentTabIndex;
    }
    /**
     * With an empty passportId nothing is saved; with no row yet, a new row is created with all
     * points hidden and all unread counts at 0.
     */
    public void saveCurrentTabIndex(Context mContext,String passportId,int currentTabIndex){
        if( !TextUtils.isEmpty(passportId) ){
            AbstractDao<MessageBoxTab,Long> dao = DbManager.getInstance(mContext).getDao(MessageBoxTabDao.class.getName());
            List<MessageBoxTab> tabs = dao.loadAll();
            if( tabs != null && tabs.size() > 0 ){
                MessageBoxTab tab = tabs.get(0);
                tab.setCurrentTab(currentTabIndex);
                dao.update(tab);
            }else{
                MessageBoxTab tab = new MessageBoxTab();
                tab.setCurrentTab(currentTabIndex);
                tab.setIsMassConsultPointShown(false);
                tab.setIsNotificationPointShown(false);
                tab.setIsPharmacyConsultPointShown(false);
                tab.setMassConsultUnreadCount(0);
                tab.setNotificationUnreadCount(0);
                tab.setPharmacyConsultUnreadCount(0);
                // Reuses the empty list that loadAll returned to insert the single new row.
                tabs.add(tab);
                dao.insertInTx(tabs);
            }
        }
    }
    /**
     * tabIndex 0, 1 and 2 select mass consult, pharmacy consult and notification; only the
     * selected point is shown and the other two are cleared, while only the selected unread count
     * is overwritten.
     */
    public void saveConsultStatus(Context mContext,String passportId,int tabIndex,boolean isPointShown,int unReadCount){
        if( !TextUtils.isEmpty(passportId) ){
            AbstractDao<MessageBoxTab,Long> dao = DbManager.getInstance(mContext).getDao(MessageBoxTabDao.class.getName());
            List<MessageBoxTab> tabs = dao.loadAll();
            if( tabs != null && tabs.size() > 0 ){
                MessageBoxTab tab = tabs.get(0);
                tab.setCurrentTab(tabIndex);
                tab.setIsMassConsultPointShown(tabIndex == 0);  
                tab.setIsPharmacyConsultPointShown(tabIndex == 1);
                tab.setIsNotificationPointShown(tabIndex == 2);
                if( tabIndex == 0 ){
                    tab.setMassConsultUnreadCount(unReadCount);
                }else if( tabIndex == 1 ){
                    tab.setPharmacyConsultUnreadCount(unReadCount);
                }else if( tabIndex == 2 ){
                    tab.setNotificationUnreadCount(unReadCount);
                }
                dao.update(tab);
            }else{
                // With no row yet, only the tab index is stored; isPointShown and unReadCount are
                // dropped and the counts start at 0.
                saveCurrentTabIndex(mContext, passportId, tabIndex);
            }
        }
    }
    /**
     * Sums the three stored unread counts, for example 2 + 1 + 4 = 7; returns 0 when passportId is
     * empty or no row exists.
     */
    public int getTotalUnReadCount(Context mContext,String passportId){
        int toatlUnReadCount = 0;
        if( !TextUtils.isEmpty(passportId) ){
            AbstractDao<MessageBoxTab,Long> dao = DbManager.getInstance(mContext).getDao(MessageBoxTabDao.class.getName());
            List<MessageBoxTab> tabs = dao.loadAll();
            if( tabs != null && tabs.size() > 0 ){
                MessageBoxTab tab = tabs.get(0);
                toatlUnReadCount = tab.getMassConsultUnreadCount() + tab.getPharmacyConsultUnreadCount() + tab.getNotificationUnreadCount();
            }
        }
        return toatlUnReadCount;
    }
    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The explicit DROP runs after the parent drop, and IF EXISTS keeps it from failing when
        // the table is already gone.
        super.dropTable(db, ifExists);
        db.execSQL("DROP TABLE IF EXISTS MESSAGE_BOX_TAB");
    }
}
