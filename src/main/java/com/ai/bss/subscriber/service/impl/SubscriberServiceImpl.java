/*
 * Builds JPA Criteria specifications over Subscriber and runs them through SubscriberRepository.
 * It also offers a few single-value lookups and flattens subscribers into maps. Callers pass
 * optional filters, and each non-null, non-empty one becomes an equality, IN or LIKE predicate.
 * The predicates are ANDed together, so with no filters a query matches every subscriber. The two
 * customer-based finders share getSpecification, which asks CardUtils which column a card number
 * is compared with. The sim- and service-based finders instead join the sims and serviceInsts
 * collections and mark the query distinct.
 */
package com.ai.bss.subscriber.service.impl;

import com.ai.abc.core.annotations.EnableReplicating;
import com.ai.bss.customer.service.CustomerService;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.subscriber.constant.SubscriberConstant;
import com.ai.bss.subscriber.model.ServiceInst;
import com.ai.bss.subscriber.model.Sim;
import com.ai.bss.subscriber.model.Subscriber;
import com.ai.bss.subscriber.repository.SubscriberRepository;
import com.ai.bss.subscriber.service.SubscriberService;
import com.ai.bss.subscriber.util.CardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SubscriberServiceImpl implements SubscriberService {

    /**
     * Every query in this class runs through this repository, using its findAll(Specification,
     * ...) overloads for paged, sorted and unsorted results.
     */
    @Autowired
    private SubscriberRepository repository;
    @Autowired
    CustomerService customerService;

    /**
     * Saves inside a transaction and returns what the repository returns. With Spring Data that
     * can be a different instance from the argument, so callers should keep the returned one.
     */
    @Override
    @Transactional
    public Subscriber saveSubscriber(Subscriber subscriber) {
        return repository.save(subscriber);
    }

    /**
     * Returns one page, highest subscriberId first. As a side effect it writes the total match
     * count across all pages into pageInfo, so the caller reads the list and pageInfo together.
     * The page number goes unchanged into PageRequest, which Spring Data treats as zero-based.
     */
    @EnableReplicating
    @Override
    public List<Subscriber> findSubscribersByCustomer(Iterable<Long> customerIdList, String cardNo, PageInfo pageInfo,
                                                      String resStatus, String mgmtStatus, boolean incChildCustomer) {
        Specification<Subscriber> specification = getSpecification(customerIdList, cardNo,resStatus,mgmtStatus,incChildCustomer);
        Sort sort = new Sort(Sort.Direction.DESC, "subscriberId");
        Pageable pageable = new PageRequest(pageInfo.getPageNumber(), pageInfo.getPageSize(), sort);
        Page<Subscriber> subscriberPage = repository.findAll(specification, pageable);
        pageInfo.setTotalNumber(subscriberPage.getTotalElements());
        return subscriberPage.getContent();
    }

    /**
     * Uses the same filters and order as the paged finder but has no limit, so every match is
     * loaded at once.
     */
    @EnableReplicating
    @Override
    public List<Subscriber> findAllSubscribersByCustomer(Iterable<Long> customerIdList, String cardNo,
                                                         String resStatus, String mgmtStatus, boolean incChildCustomer) {
        Specification<Subscriber> specification = getSpecification(customerIdList, cardNo,resStatus,mgmtStatus,incChildCustomer);
        Sort sort = new Sort(Sort.Direction.DESC, "subscriberId");
        return repository.findAll(specification, sort);
    }

    @Override
    public Page<Subscriber> findSubscribersBySim(Sim sim, Subscriber sub, int pageNumber, int pageSize) throws Exception {


        Specification<Subscriber> specification = new Specification<Subscriber>() {
            @Override
            public Predicate toPredicate(Root<Subscriber> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                //连接查询
                criteriaQuery.distinct(true);
                // The left join yields one row per sim, so a subscriber with two matching sims
                // would appear twice; the distinct flag set just above collapses these. All sim
                // conditions below are ANDed on the same join, so they must hold for one and the
                // same sim row.
                Join<Subscriber, Sim> join = root.join("sims", JoinType.LEFT);
                List<Predicate> list = new ArrayList<>();
                if (sub.getCustomerId() != null) {
                    list.add(criteriaBuilder.equal(root.get("customerId"), sub.getCustomerId()));
                }
                if (sim.getResourceId() != null) {
                    list.add(criteriaBuilder.equal(join.get("resourceId"), sim.getResourceId()));
                }
                // The iccid filter is a substring match, so "123" matches any iccid containing
                // 123. A null or empty iccid adds no filter.
                if (sim.getIccid() != null && !sim.getIccid().equals("")) {
                    list.add(criteriaBuilder.like(join.get("iccid").as(String.class), "%" + sim.getIccid() + "%"));
                }
                if (sim.getResState() != null && !sim.getResState().equals("")) {
                    list.add(criteriaBuilder.equal(join.get("resState"), sim.getResState()));
                }
                if (sim.getMgmtState() != null && !sim.getMgmtState().equals("")) {
                    list.add(criteriaBuilder.equal(join.get("mgmtState"), sim.getMgmtState()));
                }
                // criteriaBuilder.and with an empty array yields an always-true conjunction, so
                // when no filter is set every subscriber is returned.
                Predicate[] p = new Predicate[list.size()];
                return criteriaBuilder.and(list.toArray(p));
            }
        };
        Sort sort = new Sort(Sort.Direction.DESC, "lifeCycleStatus");
        Pageable pageable = new PageRequest(pageNumber, pageSize, sort);
        return repository.findAll(specification, pageable);
    }

    /**
     * Returns all subscribers that have a service instance of the given spec and a sim in the
     * given management state, without paging.
     */
    @EnableReplicating
    @Override
    public List<Subscriber> findSubscribersByServicei(ServiceInst serviceInst, Sim sim) {


        Specification<Subscriber> specification = new Specification<Subscriber>() {
            @Override
            public Predicate toPredicate(Root<Subscriber> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                //连接查询

                criteriaQuery.distinct(true);
                // Joining two collections gives services times sims rows per subscriber, for
                // example 2 × 3 = 6, and distinct brings this back to one row per subscriber.
                Join<Subscriber, ServiceInst> join = root.join("serviceInsts", JoinType.LEFT);
                Join<Subscriber, Sim> joinSim = root.join("sims", JoinType.LEFT);
                List<Predicate> list = new ArrayList<>();
                // A spec id of 0 is treated like null, so no service filter is added.
                if (serviceInst.getServiceSpecId() != null && serviceInst.getServiceSpecId() != 0) {
                    list.add(criteriaBuilder.equal(join.get("serviceSpecId"), serviceInst.getServiceSpecId()));
                }

                if (sim.getMgmtState() != null && !sim.getMgmtState().equals("")) {
                    list.add(criteriaBuilder.equal(joinSim.get("mgmtState"), sim.getMgmtState()));
                }

                Predicate[] p = new Predicate[list.size()];
                return criteriaBuilder.and(list.toArray(p));
            }
        };

        return repository.findAll(specification);
    }

    /**
     * Flattens each subscriber into a map holding its ids, a list of sim maps under "sims" and a
     * list of service maps under "service". Each sim map takes its life-cycle status from the
     * owning subscriber, not from the sim. Empty input gives an empty list.
     */
    @Override
    public List<Map<String, Object>> filterSubscriber(List<Subscriber> subList) {
        List<Map<String, Object>> resultList = new ArrayList<>();
        for (Subscriber subscriber : subList) {
            Map<String, Object> result = new HashMap<>();
            List<Map<String, Object>> simList = new ArrayList<>();

            List<Map<String, Object>> serList = new ArrayList<>();
            result.put("customerId", subscriber.getCustomerId());
            result.put("subscriberId", subscriber.getSubscriberId());
            result.put("specId", subscriber.getSpecId());
            for (Sim obj : subscriber.getSims()) {
                Map<String, Object> sim = new HashMap<>();
                sim.put("lifyCycleStatus", subscriber.getLifeCycleStatus());
                sim.put("iccId", obj.getIccid());
                sim.put("mgmtState", obj.getMgmtState());
                simList.add(sim);
            }
            result.put("sims", simList);
            for (ServiceInst obj : subscriber.getServiceInsts()) {
                Map<String, Object> servicei = new HashMap<>();
                servicei.put("specId", obj.getServiceSpecId());
                servicei.put("specName", obj.getServiceSpecName());
                servicei.put("serviceStatus", obj.getServiceStatus());
                serList.add(servicei);
            }
            result.put("service", serList);
            resultList.add(result);

        }
        return resultList;
    }

    /**
     * Unlike the sim finder, this compares iccid, msisdn and imsi with the subscriber's own
     * lastICCID, accessNumber and imsi columns, with no join and no paging. A null or empty
     * customerIds array adds no customer filter.
     */
    @EnableReplicating
    @Override
    public List<Subscriber> findSubscriberByCustIdsAndAccessNumAndImsiAndIccid(Long[] customerIds, final String msisdn,
                                                                                final String imsi, final String iccid) {
        Specification<Subscriber> specification = new Specification<Subscriber>() {
            @Override
            public Predicate toPredicate(Root<Subscriber> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                List<Predicate> list = new ArrayList<>();
                if (customerIds != null && customerIds.length > 0) {
                    list.add(root.get("customerId").in(customerIds));
                }
                if (iccid != null && !"".equals(iccid)) {
                    list.add(criteriaBuilder.equal(root.get("lastICCID"), iccid));
                }
                if (msisdn != null && !"".equals(msisdn)) {
                    list.add(criteriaBuilder.equal(root.get("accessNumber"), msisdn));
                }
                if (imsi != null && !"".equals(imsi)) {
                    list.add(criteriaBuilder.equal(root.get("imsi"), imsi));
                }
                Predicate[] p = new Predicate[list.size()];
                return criteriaBuilder.and(list.toArray(p));
            }
        };
        return repository.findAll(specification);
    }

    /**
     * Returns the subscriber only when exactly one has this lastICCID; zero matches or several
     * matches both give null.
     */
    @Override
    public Subscriber findSubscriberByLastIccid(String iccid) {
        List<Subscriber> list = repository.findByLastICCID(iccid);
        if (list.size() == 1) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Unlike the iccid and imsi lookups, several matches are allowed here and the first element of
     * the list is returned. Null is returned only when nothing matches.
     */
    @Override
    public Subscriber findSubscriberByAccessNumber(String msisdn) {
        List<Subscriber> list = repository.findByAccessNumber(msisdn);
        if (null != list && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * As with lastICCID, anything other than exactly one match gives null.
     */
    @Override
    public Subscriber findSubscriberByImsi(String imsi) {
        List<Subscriber> list = repository.findByImsi(imsi);
        if (list.size() == 1) {
            return list.get(0);
        }
        return null;
    }


    /**
     * Shared by the two customer finders. A null customerIdList skips the customer filter.
     * resState and mgmtState are compared here with the subscriber's own columns rather than with
     * a sim's. A cardNo of any other length makes judgeCardType throw BaseException when the
     * repository builds the predicate, so the finder fails rather than ignoring the value.
     */
    private Specification<Subscriber> getSpecification(final Iterable<Long> customerIdList, final String cardNo,
                                                       final String resStatus, final String mgmtStatus, final boolean incChildCustomer) {
        return new Specification<Subscriber>() {
            @Override
            public Predicate toPredicate(Root<Subscriber> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                List<Predicate> list = new ArrayList<>();
                if (null != customerIdList) {
                    Path<Long> path = root.get("customerId");
                    CriteriaBuilder.In<Long> in = criteriaBuilder.in(path);
                    // All ids go into one IN clause, so a duplicate id only repeats a value.
                    for (Long customerId : customerIdList) {
                        in.value(customerId);
                    }
                    list.add(in);
                }

                if (StringUtils.isNotEmpty(cardNo)) {
                    String cardType = CardUtils.judgeCardType(cardNo);
                    // A length of 20 filters on lastICCID, 15 on imsi, and 11 or 13 on
                    // accessNumber. Only these lengths get past judgeCardType.
                    if (cardType.equals(SubscriberConstant.CARD_NO_TYPE_ICCID)) {
                        list.add(criteriaBuilder.equal(root.get("lastICCID"), cardNo));
                    } else if (cardType.equals(SubscriberConstant.CARD_NO_TYPE_IMSI)) {
                        list.add(criteriaBuilder.equal(root.get("imsi"), cardNo));
                    } else if (cardType.equals(SubscriberConstant.CARD_NO_TYPE_MSISDN)) {
                        list.add(criteriaBuilder.equal(root.get("accessNumber"), cardNo));
                    }
                }

                if (StringUtils.isNotEmpty(resStatus)) {
                    list.add(criteriaBuilder.equal(root.get("resState"), resStatus));
                }
                if (StringUtils.isNotEmpty(mgmtStatus)) {
                    list.add(criteriaBuilder.equal(root.get("mgmtState"), mgmtStatus));
                }

                Predicate[] p = new Predicate[list.size()];
                return criteriaBuilder.and(list.toArray(p));
            }
        };
    }


}
