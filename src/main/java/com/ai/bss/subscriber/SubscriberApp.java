/*
 * Starts the subscriber service with Spring Boot, scanning components under com.ai, JPA
 * repositories in any com.ai package ending in repository, and JPA entities only from the
 * subscriber model package.
 */
package com.ai.bss.subscriber;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * Subscriber service application class
 */
@Configuration
@EnableAutoConfiguration
@EnableJpaRepositories(basePackages = {"com.ai.**.repository"})
@EntityScan(basePackages = {"com.ai.bss.subscriber.model"})
@SpringBootApplication(scanBasePackages="com.ai")
public class SubscriberApp {

    public static void main(String[] args) throws Exception{
        // Command-line arguments are passed on to Spring, so --name=value options override
        // configured properties.
        SpringApplication.run(SubscriberApp.class, args);
    }

}
