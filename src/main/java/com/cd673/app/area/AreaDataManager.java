/*
 * Lazily parses the saved area file into an AreaResult and answers province, city and district
 * lookups by code by scanning its nested lists in order. The parsed result lives in a singleton,
 * and clear() drops it so the next call reads the file again. The list getters return null when
 * nothing matches, while the get...ByCode methods return a new empty object instead, so callers of
 * those never need a null check.
 */
package com.cd673.app.area;

import android.content.Context;
import android.text.TextUtils;

import com.cd673.app.application.MyApplication;
import com.cd673.app.area.bean.AreaResult;
import com.cd673.app.area.bean.City;
import com.cd673.app.area.bean.District;
import com.cd673.app.area.bean.Province;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import zuo.biao.library.util.JsonUtil;

/**
 * 区域数据：读取AreaDataLoader下载的文件，按编码查找省/市/区。
 * 缓存为空时(首次启动下载尚未完成、或下载了新文件后)重新读取文件。
 */
public class AreaDataManager {

    private static AreaDataManager instance;

    /**
     * Null means not read yet, cleared, or no usable data on the last attempt; every access
     * retries the read while it stays null.
     */
    private AreaResult areaResult;

    public static synchronized AreaDataManager getInstance() {
        if (instance == null) {
            instance = new AreaDataManager();
        }
        return instance;
    }

    private AreaDataManager() {
    }

    /**
     * 清空缓存，下次使用时重新读取文件
     */
    public synchronized void clear() {
        areaResult = null;
    }

    /**
     * Synchronized along with clear(), so a clear from the download callback cannot interleave
     * with a lazy load. With no Application instance yet nothing is cached, so a later call tries
     * again.
     */
    private synchronized AreaResult getAreaResult() {
        if (areaResult == null) {
            Context context = MyApplication.getInstance();
            if (context != null) {
                areaResult = JsonUtil.parseObject(readFile(AreaDataLoader.getAreaDataPath(context)), AreaResult.class);
            }
        }
        return areaResult;
    }

    /**
     * Reads the whole file into a buffer sized by its length at call time and decodes it as UTF-8;
     * returns null when the file is missing or any read step throws.
     */
    private static String readFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int count;
            // read may deliver fewer bytes than asked, so this loops until the buffer is full or
            // the stream ends; e.g. a 10-byte buffer filled by reads of 6 and 4 stops at offset
            // 10.
            while (offset < bytes.length && (count = in.read(bytes, offset, bytes.length - offset)) > 0) {
                offset += count;
            }
            // Decoding only the first offset bytes keeps a file that shrank during the read from
            // adding trailing zero bytes.
            return new String(bytes, 0, offset, "UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 省份列表，无数据时为null
     */
    public List<Province> getProvinces() {
        AreaResult result = getAreaResult();
        return result == null ? null : result.getProvinceList();
    }

    /**
     * Null when the code is empty or unknown, when no data is loaded, or when the province has no
     * city list.
     */
    public List<City> getCitiesByProvince(String provinceCode) {
        Province province = findProvince(provinceCode);
        return province == null ? null : province.getCityList();
    }

    public List<District> getDistrictsByCity(String cityCode) {
        City city = findCity(cityCode);
        return city == null ? null : city.getDistrictList();
    }

    /**
     * 找不到时返回空的Province(名称为null)，不返回null
     */
    public Province getProvinceByCode(String code) {
        Province province = findProvince(code);
        return province == null ? new Province() : province;
    }

    /**
     * Like getProvinceByCode: an empty City instead of null when not found.
     */
    public City getCityByCode(String code) {
        City city = findCity(code);
        return city == null ? new City() : city;
    }

    /**
     * Scans every city of every province; provinces or cities whose child list is null are
     * skipped, and an empty code goes straight to the empty District.
     */
    public District getDistrictByCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            List<Province> provinces = getProvinces();
            if (provinces != null) {
                for (Province province : provinces) {
                    if (province.getCityList() == null) {
                        continue;
                    }
                    for (City city : province.getCityList()) {
                        if (city.getDistrictList() == null) {
                            continue;
                        }
                        for (District district : city.getDistrictList()) {
                            if (TextUtils.equals(code, district.getCode())) {
                                return district;
                            }
                        }
                    }
                }
            }
        }
        return new District();
    }

    /**
     * Linear search by exact code; the first match wins, so duplicate codes resolve to the
     * earliest entry.
     */
    private Province findProvince(String code) {
        List<Province> provinces = getProvinces();
        // getProvinces() has already run, so even an empty code can trigger loading the file.
        if (TextUtils.isEmpty(code) || provinces == null) {
            return null;
        }
        for (Province province : provinces) {
            if (TextUtils.equals(code, province.getCode())) {
                return province;
            }
        }
        return null;
    }

    /**
     * Searches the cities of all provinces in order and returns the first whose code matches,
     * whichever province holds it.
     */
    private City findCity(String code) {
        List<Province> provinces = getProvinces();
        if (TextUtils.isEmpty(code) || provinces == null) {
            return null;
        }
        for (Province province : provinces) {
            if (province.getCityList() == null) {
                continue;
            }
            for (City city : province.getCityList()) {
                if (TextUtils.equals(code, city.getCode())) {
                    return city;
                }
            }
        }
        return null;
    }
}
